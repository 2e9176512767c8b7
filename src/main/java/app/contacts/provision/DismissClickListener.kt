/*
 * Click listener that dismisses its dialog on any tap.
 */
package app.contacts.provision

import android.view.View
import b.l.a.c.s.d

class DismissClickListener(private val dialog: d) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
