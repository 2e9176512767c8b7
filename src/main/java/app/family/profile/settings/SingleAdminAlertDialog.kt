package app.family.profile.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.R

/**
 * Fills a MaterialDialog with the single-admin alert title and message. It offers only an OK
 * button.
 */
object SingleAdminAlertDialog : (MaterialDialog) -> MaterialDialog {
    override fun invoke(dialog: MaterialDialog) =
        dialog.title(R.string.profile_settings_change_profile_type_single_admin_alert_title)
            .message(R.string.profile_settings_change_profile_type_single_admin_alert_message)
            .positiveButton(R.string.ok)
}
