/*
 * Handles Firebase messages by posting their notification part and dispatching their data entries.
 * e fills the message's data map from its string extras when it is absent, then acts only when
 * DeviceSettings.prefs holds a token and the login-completed flag. A notification part is posted
 * as a ParentalControlsNotification, after which every data entry is routed by key to a settings
 * download, a new-device event or a NotificationHandlerFactory handler.
 */
package com.dallenia.safepath.family.core.fcm

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.resources.DrawableResources
import app.helpers.Helpers
import app.resources.BaseApplication
import app.notification.NotificationActions
import app.notification.ParentalControlsNotification
import app.device.settings.DeviceSettings
import app.ui.util.DeviceUtils
import b.l.e.x.h
import b.l.e.x.u
import b.l.e.x.v
import com.google.firebase.messaging.FirebaseMessagingService
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService
import com.dallenia.safepath.family.core.notificationhandler.NotificationHandlerFactory
import timber.log.Timber

class FcmListenerService : FirebaseMessagingService() {

    override fun e(message: v) {
        val extras = Intent()
        extras.putExtras(message.a)
        Timber.d("message received: " + extras.getExtras())
        h.R0(FcmListenerService::class.java.simpleName)
        if (message.b_4 == null) {
            // Collect the string extras, leaving out the reserved Firebase keys
            val bundle = message.a
            val messageData = s2.g.a<String, String>()
            for (bundleKey in bundle.keySet()) {
                val bundleValue = bundle.get(bundleKey)
                if (bundleValue is String) {
                    // Example: string extras {from=a, google.x=b, checkin=true} keep only
                    // {checkin=true}; values that are not strings are dropped too.
                    if (!bundleKey.startsWith("google.") && !bundleKey.startsWith("gcm.") && bundleKey != "from"
                        && bundleKey != "message_type" && bundleKey != "collapse_key"
                    ) {
                        messageData.put(bundleKey, bundleValue)
                    }
                }
            }
            message.b_4 = messageData
        }
        val data = message.b_4
        Timber.i("message data: $data")

        // Without a stored token and the login-completed flag, nothing is posted or dispatched and
        // only the warning at the end is logged.
        val token = DeviceSettings.prefs.getString("X-phonenear-token", null)
        if (token != null && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            // When message.c is null and u.l accepts the extras, the notification is built from
            // them and stored on the message; otherwise a data-only message goes straight to the
            // data loop.
            if (message.c == null && u.l(message.a)) {
                message.c = v.b_2(u(message.a), null)
            }
            val notification = message.c
            if (notification != null) {
                Timber.i("message notification: " + notification.a + " - " + notification.b + " (tag - " + notification.c + ")")
                val psmService = ParentalControlsNotification(this)
                psmService.notificationBuilder.setContentTitle(notification.a)
                val bigTextStyle = s2.j.d.i()
                bigTextStyle.b(notification.b)
                psmService.notificationBuilder.setStyle(bigTextStyle)
                psmService.notificationBuilder.setContentText(notification.b)
                psmService.notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on)
                psmService.text = notification.c

                // Only the presence of supporturl matters, not its value: the tap opens
                // pageMacRandomizationUrl from app settings, and if that is empty the notification
                // is still posted without a tap action.
                if (data.containsKey("supporturl")) {
                    val pageMacRandomizationUrl =
                        psmService.appComponent.appSettings.pageMacRandomizationUrl
                    if (!pageMacRandomizationUrl.isNullOrEmpty()) {
                        psmService.notificationBuilder.mContentIntent = NotificationActions.getActivityPendingIntent(
                            psmService.context,
                            Intent(Intent.ACTION_VIEW, Uri.parse(pageMacRandomizationUrl))
                        )
                    } else {
                        Timber.w("pageMacRandomizationUrl is null or empty")
                    }
                }
                val builtNotification = psmService.buildNotification()
                // The channel is registered before notify because API 26 and above drop
                // notifications whose channel does not exist.
                if (Build.VERSION.SDK_INT >= 26) {
                    DeviceUtils.getNotificationManager(psmService.context)
                        .createNotificationChannel(psmService.channel)
                }
                // Fixed id 1 with psmService.tag, so a later message with the same tag replaces
                // this notification.
                DeviceUtils.getNotificationManager(psmService.context).notify(psmService.tag, 1, builtNotification)
            }
            for (kv in data) {
                val key = kv.key
                val payload = kv.value
                Timber.i("message data key: $key payload: $payload")
                if (key.isNullOrEmpty()) {
                    continue
                }
                // action=settings and checkin=true both queue a settings download, while checkin
                // with any other value does nothing; a devices entry fires the new-device event
                // whatever its value. Any other action value and any unlisted key pass the value,
                // not the key, to NotificationHandlerFactory.
                when (key) {
                    "action" -> {
                        when (payload) {
                            "settings" -> ParentalControlsJobIntentService.enqueueDownload(this)
                            else -> NotificationHandlerFactory.getNotificationHandler(this, payload).handle()
                        }
                    }
                    "checkin" -> if ("true" == payload) {
                        ParentalControlsJobIntentService.enqueueDownload(this)
                    }
                    "devices" -> {
                        // new device in network
                        Helpers.dispatchAction(
                            "CIRCLE_NEW_LOCAL_NETWORK_DEVICE", BaseApplication.instance.appComponent.eventBus
                        )
                    }
                    else -> NotificationHandlerFactory.getNotificationHandler(this, payload).handle()
                }
            }
        } else {
            Timber.w("message ignored: not logged in")
        }
    }

    override fun g(token: String) {
        Timber.i("onNewToken: $token")
        // Stored locally only; no registration request is sent from this class.
        DeviceSettings.setGcmRegistrationId(token)
    }

}
