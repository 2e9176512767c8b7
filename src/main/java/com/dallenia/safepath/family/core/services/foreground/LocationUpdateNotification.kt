package com.dallenia.safepath.family.core.services.foreground

import android.app.Notification
import android.content.Context
import app.notification.BaseNotification
import app.resources.R
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

/**
 * The ongoing notification the location foreground services show while they wait for a fresh
 * location.
 */
class LocationUpdateNotification(context: Context, private val tag: String) : BaseNotification(context, NotificationBarChannel.LOCATION_CHANNEL) {
    override fun buildNotification(): Notification = notificationBuilder.apply {
        setContentTitle(context.getString(R.string.notification_location_update_foreground_title))
        setContentText(context.getString(R.string.notification_location_update_foreground_content))
        setSmallIcon(R.drawable.ic_notification_service_on)
        setLocalOnly(true)
        setOngoing(true)
    }.build()

    override fun getWearableNotification(): NotificationWear? = null

    override fun getTag(): String = tag
}
