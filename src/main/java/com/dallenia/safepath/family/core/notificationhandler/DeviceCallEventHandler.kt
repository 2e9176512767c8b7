/*
 * Turns a device call notification into a system notification and, when possible, a wearable
 * message. handle looks up the device by the notification's udid and hands the notification and
 * the device to a DeviceCallNotification. It then posts the built notification and forwards the
 * wearable part together with the device image.
 */
package com.dallenia.safepath.family.core.notificationhandler

import android.content.Context
import android.os.Build
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.notification.DeviceCallNotification
import com.dallenia.safepath.family.core.data.model.notification.Notification
import timber.log.Timber

class DeviceCallEventHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle")
        // When no device matches the udid, nothing happens: no channel, no notification and no
        // wearable message.
        deviceService.findDeviceByUdid(notification.udid)?.let {
            val deviceCallNotification = DeviceCallNotification(context)
            deviceCallNotification.setNotification(notification)
            deviceCallNotification.setDevice(it)
            val builtNotification = deviceCallNotification.buildNotification()
            val wear = deviceCallNotification.wearableNotification
            // From Android 8 a notification posted to a channel that doesn't exist is not shown,
            // so the channel is created first; creating an existing channel again is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(deviceCallNotification.context).createNotificationChannel(deviceCallNotification.channel)
            }
            if (builtNotification != null) {
                // The fixed id 1 together with the builder's tag means a later notify with the
                // same tag replaces the shown notification instead of adding a second one.
                DeviceUtils.getNotificationManager(deviceCallNotification.context).notify(deviceCallNotification.tag, 1, builtNotification)
            }
            // Forward the notification to a connected wearable
            if (wear != null) {
                Timber.d("Sending NotificationWear: %s", wear.toString())
                // The wearable message is sent even when no system notification was built; if no
                // image loads, the asset is null.
                val bitmap = deviceCallNotification.loadDeviceImage(deviceCallNotification.device, true)
                val asset = if (bitmap != null) WearHelper.bitmapToAsset(bitmap) else null
                WearHelper.sendDataWithAsset(deviceCallNotification.context, wear, asset, null)
            }
        }
    }
}
