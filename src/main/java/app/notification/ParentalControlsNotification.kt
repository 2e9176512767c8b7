/*
 * Posts a parental-controls notification built only from what the shared builder already holds,
 * tagged by its text.
 */
package app.notification

import android.app.Notification
import android.content.Context

import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class ParentalControlsNotification(context: Context) : BaseNotification(context, NotificationBarChannel.PARENTAL_CONTROLS_CHANNEL) {

    var text: String? = null

    override fun buildNotification(): Notification {
        return notificationBuilder.build()
    }

    /**
     * The tag stays null until text is assigned.
     */
    override fun getTag(): String? = text

    override fun getWearableNotification(): NotificationWear? {
        return null
    }
}
