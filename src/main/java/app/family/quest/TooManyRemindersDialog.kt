package app.family.quest

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Configures the dialog shown when there are too many reminders.
 */
object TooManyRemindersDialog : (MaterialDialog) -> MaterialDialog {

  /**
   * Adds the message and OK button, then returns the same dialog.
   */
  override operator fun invoke(dialog: MaterialDialog): MaterialDialog = dialog.apply {
    message(StringResources.reminders_too_many_reminders_message)
    positiveButton(StringResources.ok)
  }
}
