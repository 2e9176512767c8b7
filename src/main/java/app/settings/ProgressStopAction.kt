package app.settings

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import u2.d.e0.a

/**
 * Hides that screen's progress indicator again and takes no input.
 */
class ProgressStopAction(private val activity: PushNotificationSettingsActivity) : a {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
