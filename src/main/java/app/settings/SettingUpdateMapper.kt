/*
 * Turns a pair of accounts into an update call that adds or removes one push-notification setting.
 * It copies the first account's notification list, edits the copy and writes it back onto that
 * same account object. It then passes the account to updateAccount and returns the result cast to
 * R.
 */
package app.settings

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting
import io.reactivex.functions.Function

class SettingUpdateMapper<T, R>(private val viewModel: NotificationSettingsViewModel,
                                private val enabled: Boolean,
                                private val setting: PushNotificationSetting
) : Function<T, R> {
    override fun apply(input: T & Any): R {
        // This is an unchecked cast: a non-Pair input throws, and the element types are not
        // checked here.
        val pair =  input as Pair<Account, Account>

        val notifications: MutableList<PushNotificationSetting> = pair.first.data.notifications.toMutableList();

        if (enabled) {
            // Enabling a setting that is already present adds a duplicate; remove drops only the
            // first match and does nothing if the setting is absent.
            notifications.add(setting)
        } else {
            notifications.remove(setting)
        }

        // updateAccount sends the account with the edited list; the stored one is its baseline.
        val update = viewModel.accountService.updateAccount(pair.first.apply {
                    data.notifications = notifications
                })
        return update as R
    }
}
