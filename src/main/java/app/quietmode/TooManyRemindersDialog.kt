/*
 * Fills a MaterialDialog with the too-many-reminders message and an OK button, then returns that
 * same dialog instance.
 */
package app.quietmode

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

object TooManyRemindersDialog : (MaterialDialog) -> MaterialDialog {
    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.message(StringResources.quiet_mode_too_many_reminders_message, null, null)
        dialog.positiveButton(StringResources.ok, null, null)
        return dialog
    }
}
