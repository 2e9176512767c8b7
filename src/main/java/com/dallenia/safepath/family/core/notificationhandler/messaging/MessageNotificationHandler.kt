/*
 * Stores an incoming chat message and, unless tokenHolder's accessToken equals its conversation
 * id, posts a system notification and sends a wearable message for it. handle sets the
 * conversation id, looks up the sending device by the sender's udid, saves the message and only
 * then decides whether to notify, so a failed save shows nothing. Unlike the other handlers it
 * implements NotificationHandler directly and takes its repositories from the application
 * component.
 */
package com.dallenia.safepath.family.core.notificationhandler.messaging

import android.content.Context
import android.os.Build
import app.notification.MessageNotification
import app.ui.util.DeviceUtils
import app.ui.util.WearHelper
import app.resources.BaseApplication
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.notificationhandler.NotificationHandler
import timber.log.Timber

class MessageNotificationHandler(private val context: Context, private val notification: Notification<Message>) : NotificationHandler {
    /**
     * The repositories are read from the application-wide component once, when the handler is
     * constructed.
     */
    private val applicationComponent = BaseApplication.instance.appComponent
    private val messageService = applicationComponent.messageRepository
    private val messageNotificationManager = applicationComponent.tokenHolder

    override fun handle() {
        Timber.d("handle() : notification $notification")
        notification.data?.let {
            // The id combines this device's id with the sender and is set before the save, so the
            // stored message carries it.
            it.conversationId = Message.buildConversationId(WearHelper.deviceId(context), it.from)
            val device: Device = applicationComponent.deviceRepository.findDeviceByUdid(it.from)
            // blockingGet waits on the calling thread for the save; a non-null result is the
            // error, which means no notification.
            val error = messageService.saveMessage2(it).blockingGet()
            if (error == null) {
                val conversationId = it.conversationId
                // No notification for the conversation that is currently open
                val shouldShowNotification = messageNotificationManager.accessToken != conversationId
                Timber.d("shouldShowNotificationForConversation($conversationId) : $shouldShowNotification")
                if (shouldShowNotification) {
                    val messageNotification = MessageNotification(context)
                    messageNotification.setNotification(notification)
                    messageNotification.setDevice(device)
                    val builtNotification = messageNotification.buildNotification()
                    val wear = messageNotification.wearableNotification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel is created before notify because Android 8 and later drop
                        // notifications posted to a channel that doesn't exist.
                        DeviceUtils.getNotificationManager(messageNotification.context).createNotificationChannel(messageNotification.channel)
                    }
                    if (builtNotification != null) {
                        DeviceUtils.getNotificationManager(messageNotification.context).notify(messageNotification.tag, 1, builtNotification)
                    }
                    // Forward the notification to a connected wearable
                    if (wear != null) {
                        Timber.d("Sending NotificationWear: %s", wear.toString())
                        // The image comes from the device looked up by the sender's udid, and the
                        // message is sent with a null asset if no bitmap loads.
                        val bitmap = messageNotification.loadDeviceImage(messageNotification.device, true)
                        val asset = if (bitmap != null) WearHelper.bitmapToAsset(bitmap) else null
                        WearHelper.sendDataWithAsset(messageNotification.context, wear, asset, null)
                    }
                }
            } else {
                // Only logged; nothing is shown for a message that could not be saved.
                Timber.e(error)
            }
        } ?: Timber.e("message received in notification is null")
    }
}
