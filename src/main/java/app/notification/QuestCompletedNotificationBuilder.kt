/*
 * Builds the alert shown when a device completes a quest. setNotification stores the Quest payload
 * before handing the notification to the base class, and buildNotification then fills the title
 * and text from the device name and the quest's reward. If setNotification has not run, the reward
 * argument is null.
 */
package app.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.resources.DrawableResources
import app.resources.StringResources
import com.dallenia.safepath.family.core.data.model.Quest
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

class QuestCompletedNotificationBuilder(context: Context) :
    BaseNotification(context, NotificationBarChannel.ALERTS_CHANNEL) {

    /**
     * Stays null until setNotification runs, and also when the payload data is null; the cast
     * throws if the data is some other type.
     */
    var quest: Quest? = null

    //--------------------------------------------------------------------------------------------------
    // BaseNotification overrides
    //--------------------------------------------------------------------------------------------------
    public override fun buildNotification(): Notification? {
        // The same string serves as both the collapsed and the expanded text, and the device name
        // appears in both the text and the title.
        val contentText = context.resources.getString(
            StringResources.quest_notification_content,
            device.getName(),
            quest?.reward
        )
        val title: String = context.resources.getString(StringResources.quest_notification_title, device.getName())

        notificationBuilder.setContentText(contentText)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(contentText)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setSmallIcon(DrawableResources.ic_dialog_rate_star_on)
        notificationBuilder.setLargeIcon(loadDeviceBitmap())
        return notificationBuilder.build()
    }

    public override fun getTag(): String? {
        // The class's simple name, so every quest alert shares one tag.
        return QuestCompletedNotificationBuilder::class.java.simpleName
    }

    public override fun setNotification(
        notificationData: com.dallenia.safepath.family.core.data.model.notification.Notification<*>
    ): BaseNotification {
        quest = notificationData.data as Quest?
        super.setNotification(notificationData)
        return this
    }


    override fun getWearableNotification(): NotificationWear? {
        return null
    }
}
