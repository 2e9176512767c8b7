package app.settings

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import u2.d.e0.f

/**
 * Shows the progress indicator on the push notification settings screen and ignores the value it
 * receives.
 */
class ProgressStartConsumer<T>(private val activity: PushNotificationSettingsActivity) : f<T> {
    override fun accept(disposable:  T) {
        activity.setProgressVisible(true, null)
    }
}
