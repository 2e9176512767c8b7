/*
 * Shows the activity's progress indicator whenever it receives a value and ignores the value
 * itself; ProgressStopAction hides the indicator again.
 */
package app.settings

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import io.reactivex.functions.Consumer

class ProgressStartConsumer<T>(private val activity: PushNotificationSettingsActivity) : Consumer<T> {
    override fun accept(disposable:  T) {
        activity.setProgressVisible(true, null)
    }
}
