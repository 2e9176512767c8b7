/*
 * Posts a notification for a completed quest and mirrors it to a wearable. handle finds the device
 * by the notification's udid and fills a QuestCompletedNotificationBuilder with the notification
 * and the device. It reads both the built system notification and the wearable notification from
 * it, then posts the first and sends the second with the device image. Each output is skipped on
 * its own when it is null.
 */
package com.dallenia.safepath.family.core.notificationhandler

import android.content.Context
import android.os.Build
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.notification.QuestCompletedNotificationBuilder
import com.dallenia.safepath.family.core.data.model.notification.Notification
import timber.log.Timber

class QuestCompletedNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        Timber.i("handle()")
        // If no device has this udid, the builder is never created and nothing is shown.
        deviceService.findDeviceByUdid(notification.udid)?.let {
            val questCompletedNotification = QuestCompletedNotificationBuilder(context)
            questCompletedNotification.setNotification(notification)
            questCompletedNotification.setDevice(it)
            val builtNotification = questCompletedNotification.buildNotification()
            val wear = questCompletedNotification.wearableNotification
            // On Android 8 and later a notify call for a channel that was never created shows
            // nothing, so the channel is registered beforehand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUtils.getNotificationManager(questCompletedNotification.context).createNotificationChannel(questCompletedNotification.channel)
            }
            if (builtNotification != null) {
                // Notify with the builder's tag and id 1 replaces any notification already shown
                // under the same tag and id.
                DeviceUtils.getNotificationManager(questCompletedNotification.context).notify(questCompletedNotification.tag, 1, builtNotification)
            }
            // Forward the notification to a connected wearable
            if (wear != null) {
                Timber.d("Sending NotificationWear: %s", wear.toString())
                // The wearable part does not depend on builtNotification; a device without a
                // loadable image still gets a message, with a null asset.
                val bitmap = questCompletedNotification.loadDeviceImage(questCompletedNotification.device, true)
                val asset = if (bitmap != null) WearHelper.bitmapToAsset(bitmap) else null
                WearHelper.sendDataWithAsset(questCompletedNotification.context, wear, asset, null)
            }
        }
    }
}
