/*
 * Posts a message-channel notification for an incoming message, grouped by sender. setNotification
 * stores the message first. buildNotification then makes a tap intent that opens the messaging
 * screen for the sender and fills the shared builder by message type. A text message becomes an
 * inbox of the sender's text messages fetched from the repository, and a voice message gets only a
 * title. getTag gives text messages one tag per device and other types one tag per payload.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import app.resources.BaseApplication
import app.resources.DrawableResources
import app.resources.StringResources
import app.ui.util.EmojiReplacer

import com.dallenia.safepath.family.core.activity.messaging.MessagingManagementActivity
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.PayloadType
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

import timber.log.Timber

class MessageNotification(context: Context) : BaseNotification(context, NotificationBarChannel.MESSAGE_CHANNEL) {

    lateinit var message: Message

    val appComponent = BaseApplication.instance.appComponent
    val messagesService = appComponent.messageRepository

    override fun buildNotification(): Notification {
        // The group key is per sender, so sender udid abc gives com.safepath.MESSAGE_abc. It
        // serves both as the notification group and as the source of the request code below.
        val groupId = "com.safepath.MESSAGE_${message.from}"

        val intentForMultiMessages = Intent(context, MessagingManagementActivity::class.java)
        intentForMultiMessages.putExtra("EXTRA_DEVICE_UDID", message.from)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intentForMultiMessages)
        // Also puts the sender udid on the intent at index 1 of the built stack.
        stackBuilder.editIntentAt(1)?.putExtra("EXTRA_DEVICE_UDID", message.from)
        // The request code is derived from the sender's group key, so each sender keeps its own
        // PendingIntent and FLAG_UPDATE_CURRENT only refreshes that sender's extras.
        val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
                groupId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)
        // Payload type ordinals: 0 = text, 1 = voice
        when (message.type?.ordinal) {
            1 -> {
                notificationBuilder.setContentTitle(context.resources.getString(StringResources.voice_message_notification_title, device.name))
            }
            0 -> {
                val inboxStyle = NotificationCompat.InboxStyle()
                // blockingGet holds the calling thread until the repository returns the sender's
                // text messages.
                val unreadMessages = messagesService.fetchMessages(message.from, PayloadType.Text).blockingGet()
                // The fetched list is added in reverse, so its last element becomes the first
                // inbox line.
                unreadMessages.reversed().forEach {
                    inboxStyle.addLine(it.payload)
                }
                notificationBuilder.setStyle(inboxStyle)
                val title: String
                // The singular title is used only for exactly one message, and zero or several
                // messages get the group title.
                if (unreadMessages.count() == 1) {
                    title = context.resources.getString(StringResources.message_notification_title, device.name)
                } else {
                    title = context.resources.getString(StringResources.message_group_notification_title, device.name)
                }
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(EmojiReplacer.replaceEmojis(message.payload))
            }
            else -> {
                // Other or null types set no title or text, but the icon, group and intent below
                // are still applied.
                Timber.d("Unsupported message type: ${message.type}")
            }
        }

        notificationBuilder.setSmallIcon(DrawableResources.ic_detail_message)
        notificationBuilder.setLargeIcon(loadDeviceBitmap())
        notificationBuilder.setGroup(groupId)
        notificationBuilder.setContentIntent(resultPendingIntent)
        return notificationBuilder.build()
    }

    override fun setNotification(notificationData: com.dallenia.safepath.family.core.data.model.notification.Notification<*>): BaseNotification {
        // The cast throws ClassCastException if the data is not a Message.
        message = notificationData.data as Message
        return super.setNotification(notificationData)
    }

    override fun getTag(): String {
        val notificationTag: String
        // All text messages from one device share a tag, while other types append the payload data
        // id, so each voice message gets a distinct tag.
        if (message.type == PayloadType.Text) {
            notificationTag = "${Tag::class.java.simpleName}${device.udid}"
        } else {
            notificationTag = "${Tag::class.java.simpleName}${device.udid}${message.payloadDataId}"
        }
        return notificationTag
    }

    override fun getWearableNotification(): NotificationWear? {
        return null
    }

    class Tag
}
