/*
 * When run, hides the push-notification settings activity's progress indicator, undoing
 * ProgressStartConsumer's call.
 */
package app.settings

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import io.reactivex.functions.Action

class ProgressStopAction(private val activity: PushNotificationSettingsActivity) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
