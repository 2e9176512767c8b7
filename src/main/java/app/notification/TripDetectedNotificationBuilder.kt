/*
 * Builds a plain location-channel alert saying a trip was detected: fixed text and the service
 * icon, with no title, actions or device image, and no wearable variant.
 */
package app.notification

import android.app.Notification
import android.content.Context
import app.resources.DrawableResources
import app.resources.StringResources
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class TripDetectedNotificationBuilder(context: Context) :
    BaseNotification(context, NotificationBarChannel.LOCATION_CHANNEL) {

    //--------------------------------------------------------------------------------------------------
    // BaseNotification overrides
    //--------------------------------------------------------------------------------------------------
    override fun buildNotification(): Notification? {
        notificationBuilder.setContentText(context.getString(StringResources.notification_trip_detected_text))
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on)
        return notificationBuilder.build()
    }

    /**
     * The class's simple name, so each new trip alert carries the same tag as earlier ones.
     */
    override fun getTag(): String {
        return javaClass.simpleName
    }
    override fun getWearableNotification(): NotificationWear? {
        return null
    }
}
