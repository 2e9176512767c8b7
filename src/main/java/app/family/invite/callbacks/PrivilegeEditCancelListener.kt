/*
 * On dialog cancel, selects the opposite of the type the builder was confirming, through the
 * activity's selectOption.
 */
package app.family.invite.callbacks

import android.content.DialogInterface

class PrivilegeEditCancelListener(
    private val owner: PrivilegeChangeDialogBuilder
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        // Restore the previously selected profile type
        owner.activity.selectOption(!owner.isAdmin, true)
    }
}
