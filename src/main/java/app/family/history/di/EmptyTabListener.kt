package app.family.history.di

import com.google.android.material.tabs.TabLayout
import b.l.a.c.m0.e.b_2

/**
 * A single stateless instance that leaves every tab unchanged.
 */
object EmptyTabListener : b_2 {
    // no tab configuration is done here
    override fun a(tab: TabLayout.Tab, position: Int) {}
}
