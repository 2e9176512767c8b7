/*
 * Closes the fragment's activity when the dialog is dismissed; if the fragment has no activity,
 * nothing happens.
 */
package app.draletor.location

import android.content.DialogInterface
import app.base.BaseFragment

class DismissListener(private val fragment: BaseFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.activity?.finish()
    }
}
