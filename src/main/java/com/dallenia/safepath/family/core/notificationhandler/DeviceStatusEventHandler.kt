/*
 * Shows a device status change as a system notification and, if the builder provides one, sends a
 * wearable message. The device found by the notification's udid and the notification itself go
 * into a DeviceStatusNotification, whose built notification, channel and tag drive the posting.
 */
package com.dallenia.safepath.family.core.notificationhandler

import android.content.Context
import android.os.Build
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.notification.DeviceStatusNotification
import com.dallenia.safepath.family.core.data.model.notification.Notification
import timber.log.Timber

class DeviceStatusEventHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle")
        // An unknown udid ends handling silently, since the whole flow runs inside let.
        deviceService.findDeviceByUdid(notification.udid)?.let {
            val deviceStatusNotification = DeviceStatusNotification(context)
            deviceStatusNotification.setNotification(notification)
            deviceStatusNotification.setDevice(it)
            val builtNotification = deviceStatusNotification.buildNotification()
            val wear = deviceStatusNotification.wearableNotification
            // The channel has to exist before notify on Android 8 and later, or the notification
            // is dropped; calling this again for an existing channel is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(deviceStatusNotification.context).createNotificationChannel(deviceStatusNotification.channel)
            }
            if (builtNotification != null) {
                // The tag plus the constant id 1 identify the notification, so a new status for
                // the same tag overwrites the previous one.
                DeviceUtils.getNotificationManager(deviceStatusNotification.context).notify(deviceStatusNotification.tag, 1, builtNotification)
            }
            // Forward the notification to a connected wearable
            if (wear != null) {
                Timber.d("Sending NotificationWear: %s", wear.toString())
                // The image is loaded from the builder's device, which is the one set above;
                // without a bitmap the message goes out with a null asset.
                val bitmap = deviceStatusNotification.loadDeviceImage(deviceStatusNotification.device, true)
                val asset = if (bitmap != null) WearHelper.bitmapToAsset(bitmap) else null
                WearHelper.sendDataWithAsset(deviceStatusNotification.context, wear, asset, null)
            }
        }
    }
}
