/*
 * Turns a call event reported for a device into an alert-channel notification. setNotification
 * must run first: it stores the typed call data in deviceCall and hands the raw data to the base
 * class. buildNotification then reads the call type, contact name, time and duration to fill the
 * shared builder. The tag combines the class name with the notification id, so each call
 * notification gets its own tag.
 */
package app.notification

import android.app.Notification
import android.content.Context

import app.resources.DrawableResources
import app.resources.StringResources

import b.l.e.x.h

import com.dallenia.safepath.family.core.data.model.notification.DeviceCall
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class DeviceCallNotification(context: Context) : BaseNotification(context, NotificationBarChannel.ALERTS_CHANNEL) {

    /**
     * Filled by setNotification and read by buildNotification; reading it before any assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deviceCall: DeviceCall

    override fun buildNotification(): Notification {
        var title: String?
        var text: String?
        val deviceName = device.name
        val time = h.S(context, deviceCall.call.initiatedAt)

        // Call type ordinals: 0 = received, 1 = made, 2 = missed
        when (deviceCall.call.type?.ordinal) {
            2 -> {
                title = context.getString(StringResources.notification_device_call_missed, deviceName, deviceCall.contactName, time)
                // A missed call shows only the title, with an empty body text.
                text = ""
            }
            0 -> {
                title = context.getString(StringResources.notification_device_call_received, deviceName, deviceCall.contactName, time)
                // The duration is passed in its toString form, so a duration of 42 reaches the
                // string resource as "42".
                text = context.getString(StringResources.notification_device_call_duration, deviceCall.call.duration.toString())
            }
            1 -> {
                title = context.getString(StringResources.notification_device_call_made, deviceName, deviceCall.contactName, time)
                text = context.getString(StringResources.notification_device_call_duration, deviceCall.call.duration.toString())
            }
            else -> {
                // A null call type or any other ordinal leaves both title and text empty instead
                // of failing.
                title = ""
                text = ""
            }
        }
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on)

        // The large icon is set only when a device bitmap is available.
        if (loadDeviceBitmap() != null) {
            notificationBuilder.setLargeIcon(loadDeviceBitmap())
        }

        return notificationBuilder.build()
    }

    override fun setNotification(notificationData: com.dallenia.safepath.family.core.data.model.notification.Notification<*>): BaseNotification {
        val deviceCallNotification = com.dallenia.safepath.family.core.data.model.notification.Notification<DeviceCall>(notificationData)
        deviceCall = deviceCallNotification.data
        return super.setNotification(notificationData)
    }

    override fun getWearableNotification(): NotificationWear? {
        return null
    }

    override fun getTag(): String {
        // For example, notification id 7 gives the tag DeviceCallNotification7.
        return "${this::class.java.simpleName}${notification.notificationId}"
    }
}
