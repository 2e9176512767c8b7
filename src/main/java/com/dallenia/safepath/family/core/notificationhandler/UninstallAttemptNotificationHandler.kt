/*
 * Alerts the user to an attempted uninstall on a device, both as a system notification and as a
 * wearable message. The device matching the notification's udid is set on an
 * UninstallAttemptNotificationBuilder together with the notification. The builder then supplies
 * the notification to post, its channel and tag, and the wearable payload.
 */
package com.dallenia.safepath.family.core.notificationhandler

import android.content.Context
import android.os.Build
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.notification.UninstallAttemptNotificationBuilder
import com.dallenia.safepath.family.core.data.model.notification.Notification
import timber.log.Timber

class UninstallAttemptNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle")
        // A udid with no local device skips all handling, without logging it.
        deviceService.findDeviceByUdid(notification.udid)?.let {
            val notificationBuilder = UninstallAttemptNotificationBuilder(context)
            notificationBuilder.setNotification(notification)
            notificationBuilder.setDevice(it)
            val builtNotification = notificationBuilder.buildNotification()
            val wear = notificationBuilder.wearableNotification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created before the post because Android 8 and later drop
                // notifications for unknown channels; creating it again is allowed.
                DeviceUtils.getNotificationManager(notificationBuilder.context).createNotificationChannel(notificationBuilder.channel)
            }
            if (builtNotification != null) {
                // With the same tag and id 1, a repeated attempt replaces the notification on
                // screen rather than stacking.
                DeviceUtils.getNotificationManager(notificationBuilder.context).notify(notificationBuilder.tag, 1, builtNotification)
            }
            // Forward the notification to a connected wearable
            if (wear != null) {
                Timber.d("Sending NotificationWear: %s", wear.toString())
                // The wearable message is sent whether or not a system notification was built,
                // with a null asset when no bitmap loads.
                val bitmap = notificationBuilder.loadDeviceImage(notificationBuilder.device, true)
                val asset = if (bitmap != null) WearHelper.bitmapToAsset(bitmap) else null
                WearHelper.sendDataWithAsset(notificationBuilder.context, wear, asset, null)
            }
        }
    }
}
