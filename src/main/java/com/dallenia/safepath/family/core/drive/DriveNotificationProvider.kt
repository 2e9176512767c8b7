/*
 * Supplies the drive SDK with the notification shown for each drive state. All three methods build
 * the same TripDetectedNotificationBuilder notification, register its channel on API 26 and above,
 * and return it with id 1, so the three states look identical.
 */
package com.dallenia.safepath.family.core.drive

import android.content.Context
import android.os.Build
import app.notification.TripDetectedNotificationBuilder
import app.ui.util.DeviceUtils
import app.drive.event.NotificationContainer
import app.drive.event.NotificationProvider

class DriveNotificationProvider : NotificationProvider {
    override fun getInDriveNotificationContainer(context: Context): NotificationContainer {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        // Channels exist only from API 26; registering the same channel again on later calls keeps
        // the existing one.
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.channel)
        }
        // Each call builds a fresh notification rather than reusing an earlier one.
        return NotificationContainer(1, notificationBuilder.buildNotification())
    }

    override fun getMaybeInDriveNotificationContainer(context: Context): NotificationContainer {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.channel)
        }
        return NotificationContainer(1, notificationBuilder.buildNotification())
    }

    override fun getWaitingForDriveNotificationContainer(context: Context): NotificationContainer {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.channel)
        }
        return NotificationContainer(1, notificationBuilder.buildNotification())
    }
}
