/*
 * Refreshes every device when the account change action is Update; any other action is ignored.
 */
package com.dallenia.safepath.family.core.notificationhandler.core

import android.content.Context
import com.dallenia.safepath.family.core.data.model.AccountChangedAction
import com.dallenia.safepath.family.core.data.model.notification.AccountChanged
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import timber.log.Timber

class AccountChangedNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle")
        // The cast throws if the notification data is not an AccountChanged.
        val data = Notification<Any>(notification).data as AccountChanged
        if (data.action == AccountChangedAction.Update) {
            // blockingGet holds the calling thread until the refresh ends; a non-null result is
            // the error, which is only logged.
            val error = deviceService.refreshAllDevices().blockingGet()
            if (error != null) {
                Timber.e(error)
            }
        }
    }
}
