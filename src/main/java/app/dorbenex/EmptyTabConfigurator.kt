/*
 * Implements e.b with a method that ignores the given tab and position.
 */
package app.dorbenex

import b.l.a.c.m0.e
import com.google.android.material.tabs.TabLayout

internal object EmptyTabConfigurator : e.b {
    override fun a(tab: TabLayout.Tab, position: Int) {
    }
}
