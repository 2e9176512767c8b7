/*
 * Builds an alert-channel notification saying that a device was switched on or off.
 * setNotification stores the typed status data before delegating to the base class.
 * buildNotification then combines that status with device names and fills the shared builder.
 * Every instance returns the same tag.
 */
package app.notification

import android.app.Notification
import android.content.Context

import app.resources.DrawableResources
import app.resources.StringResources

import com.dallenia.safepath.family.core.data.model.WearableDeviceStatus
import com.dallenia.safepath.family.core.data.model.notification.DeviceStatus
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class DeviceStatusNotification(context: Context) : BaseNotification(context, NotificationBarChannel.ALERTS_CHANNEL) {

    lateinit var deviceStatus: DeviceStatus

    override fun buildNotification(): Notification {
        val deviceName = device.name

        // Only WearableDeviceStatus.On selects the on string, and any other status value selects
        // the off string.
        val deviceStatusStr = context.getString(if (deviceStatus.status == WearableDeviceStatus.On) StringResources.device_status_on else StringResources.device_status_off)
        // The text names the device looked up by the notification's udid, while the title uses the
        // base class's device name.
        val targetDeviceName = deviceRepository.findDeviceByUdid(notification.udid).name
        val text = context.getString(StringResources.notification_device_status, targetDeviceName, deviceStatusStr)

        val title = deviceName
        val bitmap = loadDeviceBitmap()

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_battery)

        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
        }

        return notificationBuilder.build()
    }

    override fun setNotification(notificationData: com.dallenia.safepath.family.core.data.model.notification.Notification<*>): BaseNotification {
        val deviceStatusNotification = com.dallenia.safepath.family.core.data.model.notification.Notification<DeviceStatus>(notificationData)
        deviceStatus = deviceStatusNotification.data
        return super.setNotification(notificationData)
    }

    override fun getWearableNotification(): NotificationWear? {
        return null
    }

    override fun getTag(): String {
        // The tag is just the class name, so it is identical for every status notification
        // whatever the device.
        return "${this::class.java.simpleName}"
    }
}
