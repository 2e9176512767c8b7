package app.family.profile.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.R

/**
 * The alert that an account's only admin can't become a viewer.
 */
object SingleAdminAlertDialog : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.title(R.string.profile_settings_change_profile_type_single_admin_alert_title)
            .message(R.string.profile_settings_change_profile_type_single_admin_alert_message)
            .positiveButton(R.string.ok)
        return dialog
    }
}
