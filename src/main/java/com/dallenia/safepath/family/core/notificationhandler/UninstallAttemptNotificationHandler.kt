package com.dallenia.safepath.family.core.notificationhandler

import android.content.Context
import android.os.Build
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.notification.UninstallAttemptNotificationBuilder
import com.dallenia.safepath.family.core.data.model.notification.Notification
import d3.a.a

class UninstallAttemptNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        a.d.i("handle")
        // Without a matching device nothing is posted or forwarded.
        deviceService.findDeviceByUdid(notification.udid)?.let {
            val notificationBuilder = UninstallAttemptNotificationBuilder(context)
            notificationBuilder.setNotification(notification)
            notificationBuilder.setDevice(it)
            val builtNotification = notificationBuilder.buildNotification()
            val wear = notificationBuilder.buildNotificationWear()
            // On Android 8 and later the channel has to exist before notify, or the notification
            // is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.notificationManager(notificationBuilder.context).createNotificationChannel(notificationBuilder.notificationChannel)
            }
            if (builtNotification != null) {
                // Tag plus the fixed id 1 is the key; reposting with the same tag updates rather
                // than adds.
                DeviceUtils.notificationManager(notificationBuilder.context).notify(notificationBuilder.notificationTag(), 1, builtNotification)
            }
            // Forward the notification to a connected wearable
            if (wear != null) {
                a.d.a("Sending NotificationWear: %s", wear.toString())
                val bitmap = notificationBuilder.loadBitmap(notificationBuilder.iconSource, true)
                // No bitmap means the wear payload is sent with a null asset.
                val asset = if (bitmap != null) WearHelper.createAsset(bitmap) else null
                WearHelper.sendNotificationWear(notificationBuilder.context, wear, asset, null)
            }
        }
    }
}
