/*
 * When run after a successful update, logs an info message naming the updated setting, resolving
 * its displayName string resource through the activity.
 */
package app.settings

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting
import io.reactivex.functions.Action

class SettingUpdatedLogAction(private val activity: PushNotificationSettingsActivity,
                              private val setting: PushNotificationSetting) : Action {
    override fun run() {
        timber.log.Timber.i("Successfully updated setting " + activity.getString(setting.displayName))
    }
}
