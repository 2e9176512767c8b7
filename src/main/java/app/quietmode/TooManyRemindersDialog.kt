package app.quietmode

import app.resources.StringResources
import b.a.a.d

/**
 * This is shown when the device already holds as many quiet modes as it allows.
 */
object TooManyRemindersDialog : (d) -> d {
    override fun invoke(dialog: d): d {
        dialog.f(StringResources.quiet_mode_too_many_reminders_message, null, null)
        dialog.j(StringResources.ok, null, null)
        return dialog
    }
}
