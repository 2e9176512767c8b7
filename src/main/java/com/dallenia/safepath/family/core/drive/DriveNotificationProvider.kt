package com.dallenia.safepath.family.core.drive

import android.content.Context
import android.os.Build
import app.notification.TripDetectedNotificationBuilder
import app.ui.util.DeviceUtils
import app.drive.event.s
import app.drive.event.t

class DriveNotificationProvider : t {
    override fun getInDriveNotificationContainer(context: Context): s {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not create a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.notificationChannel)
        }
        // All three states build the same content and pass the same constant.
        return s(1, notificationBuilder.build())
    }

    override fun getMaybeInDriveNotificationContainer(context: Context): s {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.notificationChannel)
        }
        // This is the same as the in-drive container.
        return s(1, notificationBuilder.build())
    }

    override fun getWaitingForDriveNotificationContainer(context: Context): s {
        val notificationBuilder = TripDetectedNotificationBuilder(context)
        if (Build.VERSION.SDK_INT >= 26) {
            DeviceUtils.getNotificationManager(notificationBuilder.context)
                .createNotificationChannel(notificationBuilder.notificationChannel)
        }
        // This is the same as the in-drive container.
        return s(1, notificationBuilder.build())
    }
}
