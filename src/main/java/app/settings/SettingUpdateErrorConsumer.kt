/*
 * Handles a failed notification-setting update. It logs a warning naming the setting and shows an
 * error message built from the throwable. It then flips the switch back so the switch matches the
 * setting that was not saved.
 */
package app.settings

import android.widget.CompoundButton
import app.util.DateFormatter
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting
import io.reactivex.functions.Consumer

class SettingUpdateErrorConsumer<T>(private val activity: PushNotificationSettingsActivity,
                                    private val setting: PushNotificationSetting,
                                    private val button: CompoundButton,
                                    private val checked: Boolean) : Consumer<T> {
    override fun accept(error: T) {
        timber.log.Timber.w(error as Throwable, "Failed to update setting " + activity.getString(setting.displayName))
        activity.findByRequest(DateFormatter.toErrorMessage(error))
        // Restores the state from before the user's toggle; for example, if checked was true, the
        // switch is set back to false.
        button.isChecked = !checked
    }
}
