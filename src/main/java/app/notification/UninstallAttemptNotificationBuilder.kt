/*
 * Builds the alert raised when an uninstall attempt is reported. setNotification extracts the
 * UninstallAttempt payload before passing the notification to the base class. buildNotification
 * then fills the text with the attempt's name and the profile name, and adds the reporting
 * device's image if one loads. Because uninstallAttempt is lateinit, buildNotification throws if
 * it runs first.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.resources.DrawableResources
import app.resources.StringResources
import com.dallenia.safepath.family.core.data.model.notification.UninstallAttempt
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class UninstallAttemptNotificationBuilder(context: Context) :
    BaseNotification(context, NotificationBarChannel.ALERTS_CHANNEL) {

    lateinit var uninstallAttempt: UninstallAttempt

    //--------------------------------------------------------------------------------------------------
    // BaseNotification Implementation
    //--------------------------------------------------------------------------------------------------
    public override fun buildNotification(): Notification? {
        // The attempt's name fills the first argument and the profile name the second.
        val notificationText: String = context.getString(
            StringResources.uninstall_attempt,
            uninstallAttempt.name,
            profile.getName()
        )
        // The device is looked up by the notification's udid and may be missing, in which case a
        // null image is possible.
        val bitmap: Bitmap? = loadDeviceImage(
            deviceRepository.findDeviceByUdid(notification.getUdid()),
            false
        )
        notificationBuilder.setContentText(notificationText)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(notificationText)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on)
        // With no image, the alert keeps only the small service icon.
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
        }
        return notificationBuilder.build()
    }

    override fun getTag(): String {
        return javaClass.simpleName
    }

    public override fun setNotification(
        notificationData: com.dallenia.safepath.family.core.data.model.notification.Notification<*>
    ): BaseNotification {
        // Wraps the incoming data as Notification<UninstallAttempt> and reads getData(); the !!
        // throws NullPointerException when that is null, before the base class receives the
        // notification.
        uninstallAttempt = com.dallenia.safepath.family.core.data.model.notification.Notification<UninstallAttempt>(
            notificationData
        ).getData()!!
        super.setNotification(notificationData)
        return this
    }

    override fun getWearableNotification(): NotificationWear? {
        return null
    }
}
