/*
 * Handles the broadcast sent when the user acts on a pick-up notification. It reads the action and
 * the parcelled DraleTorNotification from the intent, then branches on the action. Accept and
 * decline call DraleTorRepository synchronously through blockingGet, and only when that call
 * succeeds do they refresh the repository and report the response through sendResponseAnalytics.
 * Accept replaces the notification with an ongoing one that opens the map above the main screen.
 * Change opens DraleTorActivity above the main screen. Change, decline and dismiss cancel the
 * notification. Posting and cancelling both use DraleTorNotificationBuilder.TAG with id 1, so each
 * call replaces or removes the notification that is currently shown.
 */
package com.dallenia.safepath.family.core.broadcast

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.core.app.NotificationCompat

import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import app.family.devices.DraleTorRepository
import app.helpers.Helpers
import app.device.settings.DeviceSettings
import app.notification.DraleTorNotificationBuilder
import app.receiver.base.BaseReceiver
import app.resources.R

import com.dallenia.safepath.family.core.activity.main.MainActivity
import com.dallenia.safepath.family.core.activity.draletor.DraleTorActivity
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.dallenia.safepath.family.core.data.model.DraleTorNotification
import com.dallenia.safepath.family.core.data.model.DraleTorNotificationAction
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

import javax.inject.Inject

import kotlin.random.Random

class DraleTorReceiver : BaseReceiver() {

    /**
     * The injected fields are filled inside onReceive, so nothing may read them before
     * injectDraleTorReceiver has run.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var draleTorService: DraleTorRepository

    /**
     * Cancels by the same tag and id 1 that the accept branch posts with, so it removes that
     * notification and no other.
     */
    fun Context.cancelNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(DraleTorNotificationBuilder.TAG, 1)
    }

    /**
     * Logs a DraleTorPushNotificationResponse event whose NotificationAction parameter is the
     * response, "Yes" or "No" from onReceive. Nothing is sent when the tracker has no event logger
     * or when analytics is disabled in its settings. The cast assumes any logger present is a
     * FirebaseEventLogger and throws ClassCastException otherwise.
     */
    fun sendResponseAnalytics(responseType: String) {
        val bundle = Bundle()
        bundle.putString("NotificationAction", responseType)
        // eventLogger is read only after ensureInitialized, and the null check below still covers
        // a tracker without a logger.
        analytics.ensureInitialized()
        val eventLogger = analytics.eventLogger
        if (eventLogger != null) {
            val firebaseEventLogger = eventLogger as FirebaseEventLogger
            if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                firebaseEventLogger.firebaseAnalytics.a.d(null, "DraleTorPushNotificationResponse", bundle, false, true, null)
                // The per-parameter debug lines are written only when the device's event-logging
                // setting is on, and only after the event has been passed on.
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "DraleTorPushNotificationResponse")
                    for (key in bundle.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "DraleTorPushNotificationResponse", key, bundle.get(key))
                    }
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        component().injectDraleTorReceiver(this@DraleTorReceiver)
        // The action is matched by equality against the enum constants, so a missing or unknown
        // extra matches no branch. A missing notification extra ends the broadcast with no effect.
        val action = intent.getSerializableExtra("EXTRA_NOTIFICATION_ACTION")
        val draleTorNotification = intent.getParcelableExtra<DraleTorNotification>("EXTRA_PICK_ME_UP_NOTIFICATION")
        if (draleTorNotification != null) {
            val pickupId = draleTorNotification.id
            if (action == DraleTorNotificationAction.ACCEPT) {
                val scheduledStatus = DraleTorStatus.Scheduled
                // blockingGet waits for the server update on the receiver's thread. A non-null
                // result counts as failure; in that case only a warning is logged and the existing
                // notification stays.
                val updateException = draleTorService.updateStatus(pickupId, scheduledStatus).blockingGet()
                if (updateException == null) {
                    val bundle = Helpers.bundleWithBoolean("EXTRA_IS_STARTING_PICKUP_NOTIFICATION", false)
                    // parentName is null when the extra is absent, and it is then passed as null
                    // content and big text.
                    val parentName = intent.getStringExtra("EXTRA_PICKUP_ACCEPTED_PARENT")
                    val builder = NotificationCompat.Builder(context,
                      context.getString(NotificationBarChannel.ALERTS_CHANNEL.id))
                      .setExtras(bundle)
                      .setContentTitle(context.getString(R.string.notification_pick_me_up_title))

                    // Back stack: main screen below the pick-up map.
                    val mainIntent = Intent(context, MainActivity::class.java)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val mapIntent = Intent(context, DraleTorMapActivity::class.java)
                    mapIntent.putExtra("EXTRA_PICK_ME_UP_NOTIFICATION", draleTorNotification)
                    val intents = ArrayList<Intent>()
                    intents.add(mainIntent)
                    intents.add(mapIntent)
                    // A random request code keeps this PendingIntent from matching an earlier one
                    // built from equal intents, which FLAG_UPDATE_CURRENT would otherwise
                    // overwrite.
                    val requestCode = Random.nextInt()
                    if (intents.isEmpty()) {
                        throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
                    }
                    val intentArray = intents.toTypedArray()
                    // getActivities builds the back stack from this array. The first intent is
                    // copied, leaving mainIntent unchanged, and gets NEW_TASK, CLEAR_TASK and
                    // TASK_ON_HOME, so a tap starts a fresh task with the map on top of the main
                    // screen.
                    intentArray[0] = Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)

                    // Being ongoing and not auto-cancelled, the notification stays until
                    // cancelNotification runs or another post with the same tag and id replaces
                    // it.
                    builder.setContentIntent(PendingIntent.getActivities(context, requestCode, intentArray, PendingIntent.FLAG_UPDATE_CURRENT, null))
                      .setContentText(parentName)
                      .setStyle(NotificationCompat.BigTextStyle().bigText(parentName))
                      .setSmallIcon(R.drawable.ic_notification_service_on)
                      .setLocalOnly(true)
                      .setAutoCancel(false)
                      .setOngoing(true)

                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(DraleTorNotificationBuilder.TAG, 1, builder.build())
                    // The accepted status is stored as its toString() under DraleTorPreviousState,
                    // and apply writes it asynchronously.
                    sharedPreferences.edit().putString("DraleTorPreviousState", scheduledStatus.toString()).apply()
                    // A failed refresh is only logged, and the response is still reported as Yes.
                    val refreshException = draleTorService.refresh().blockingGet()
                    if (refreshException != null) {
                        timber.log.Timber.d("There was an error refreshing notifications")
                    }
                    sendResponseAnalytics("Yes")
                } else {
                    timber.log.Timber.w("There was an error sending Accept for the PMU to the server")
                }
            } else if (action == DraleTorNotificationAction.DECLINE) {
                // The notification is removed before the server call, so it is gone even when the
                // dismiss fails.
                context.cancelNotification()
                val deleteException = draleTorService.dismiss(pickupId).blockingGet()
                if (deleteException == null) {
                    // Unlike the accept branch, the No event is sent before the refresh.
                    sendResponseAnalytics("No")
                    val refreshException = draleTorService.refresh().blockingGet()
                    if (refreshException != null) {
                        timber.log.Timber.d("There was an error refreshing notifications")
                    }
                } else {
                    timber.log.Timber.w("There was an error sending Delete for the PMU to the server")
                }
            } else if (action == DraleTorNotificationAction.CHANGE) {
                // Back stack: main screen below the pick-up screen.
                val mainIntent = Intent(context, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val draleTorIntent = Intent(context, DraleTorActivity::class.java)
                val intents = ArrayList<Intent>()
                intents.add(mainIntent)
                intents.add(draleTorIntent)
                val requestCode = Random.nextInt()
                if (intents.isEmpty()) {
                    throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
                }
                val intentArray = intents.toTypedArray()
                intentArray[0] = Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                // Unlike the accept branch, this PendingIntent is sent at once, starting
                // DraleTorActivity above the main screen; the notification is cancelled
                // afterwards.
                val pendingIntent = PendingIntent.getActivities(context, requestCode, intentArray, PendingIntent.FLAG_UPDATE_CURRENT, null)
                pendingIntent?.send()
                context.cancelNotification()
            } else if (action == DraleTorNotificationAction.DISMISS) {
                // Dismiss only removes the notification and makes no repository call.
                context.cancelNotification()
            }
        }
    }
}
