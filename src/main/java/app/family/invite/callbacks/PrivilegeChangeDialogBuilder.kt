/*
 * Fills in the confirmation dialog for changing a profile's type in PrivilegeEditActivity, picking
 * the admin or viewer message from isAdmin and inserting the profile's name.
 */
package app.family.invite.callbacks

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import unnamed.PrivilegeSaveAction

class PrivilegeChangeDialogBuilder(
    val activity: PrivilegeEditActivity,
    val isAdmin: Boolean
) : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    override fun invoke(d1: MaterialDialog): MaterialDialog {
        d1.title(StringResources.profile_settings_change_profile_type_alert_title)
        var messageId: Int
        if (isAdmin) {
            messageId = StringResources.profile_settings_change_profile_type_admin_alert_message
        } else {
            messageId = StringResources.profile_settings_change_profile_type_viewer_alert_message
        }
        // profile!! throws if the activity has no profile when the dialog is built.
        d1.message(text = activity.getString(messageId, activity.profile!!.name))
        // Each button runs a PrivilegeSaveAction with its own code: 0 for this no-labelled
        // positive button, 1 for the yes-labelled negative one.
        d1.positiveButton(StringResources.no) { PrivilegeSaveAction(0, this)(it) }
        d1.negativeButton(StringResources.yes) { PrivilegeSaveAction(1, this)(it) }
        d1.cancelable(false)
        // The listener gets this builder so it can read activity and isAdmin.
        d1.setOnCancelListener(PrivilegeEditCancelListener(this))
        return d1
    }
}
