/*
 * Account settings pairing an internet mode, None by default, with a list of push notification
 * settings.
 */
package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting

data class AccountData(
        var mode: InternetMode = InternetMode.None,
        var notifications: List<PushNotificationSetting> = ArrayList()) {
    /**
     * Only Pause turns internet off; None, the default, counts as enabled.
     */
    val isInternetEnabled: Boolean
        get() = mode != InternetMode.Pause
}
