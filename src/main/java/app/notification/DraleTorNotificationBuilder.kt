/*
 * Turns a pick-me-up event into a system notification, or returns null when nothing should be
 * shown, and removes a shown alert on some outcomes. buildNotification copies the event status
 * into the pickup payload, looks up the requester and provider devices, and then branches on the
 * status. Pending offers decline and accept broadcasts. Scheduled opens a map screen on the
 * requester. Canceled picks its text from the auto-initiated flag, the requester check and the
 * stored previous status, and Completed cancels the posted alert. The text helpers and
 * createActionIntent read fields that buildNotification sets, so they only work once it has
 * started.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.DrawableResources
import app.resources.StringResources
import app.helpers.Helpers
import app.util.DateFormatter
import com.dallenia.safepath.family.core.activity.main.MainActivity
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.dallenia.safepath.family.core.broadcast.DraleTorReceiver
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DraleTorNotification
import com.dallenia.safepath.family.core.data.model.DraleTorNotificationAction
import com.dallenia.safepath.family.core.data.model.DraleTorStatus
import com.dallenia.safepath.family.core.data.model.notification.DraleTorEvent
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

/**
 * Builds the pick-me-up alert from a DraleTorEvent. The text and actions depend on the event
 * status, on whether this device is the requester, and on the status last shown, which is kept in
 * shared preferences under "DraleTorPreviousState".
 */
class DraleTorNotificationBuilder(context: Context) :
    BaseNotification(context, NotificationBarChannel.ALERTS_CHANNEL) {

    /**
     * Assigned from the event early in each build; getDetailText and createActionIntent read it,
     * so calling either first throws UninitializedPropertyAccessException.
     */
    lateinit var draleTorNotification: DraleTorNotification
    /**
     * Either lookup may give null, and then the name arguments passed to the format strings are
     * null.
     */
    var requesterDevice: Device? = null
    var providerDevice: Device? = null
    /**
     * Set from appComponent on every build; savePreviousState reads it, so it fails if run before
     * buildNotification.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun buildNotification(): Notification? {
        val draleTorEvent = notification.data as DraleTorEvent
        sharedPreferences = appComponent.sharedPreferences

        var resId: Int
        // Logged on every build, including builds that end by returning null.
        appComponent.analyticsTracker.logEvent("DraleTorPushNotificationDelivered")
        draleTorNotification = draleTorEvent.draleTor
        requesterDevice = deviceRepository.findDeviceByUdid(draleTorNotification.requesterUdid)
        providerDevice = deviceRepository.findDeviceByUdid(draleTorNotification.providerUdid)
        val title = context.getString(StringResources.notification_pick_me_up_title)
        val autoInitiated = draleTorEvent.autoInitiated
        val status = draleTorEvent.status
        val oldStatus = draleTorEvent.oldStatus
        // Written before any extra is added, so the payload handed to DraleTorReceiver and
        // DraleTorMapActivity carries the event's status.
        draleTorNotification.status = status
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setSmallIcon(DrawableResources.ic_notification_service_on)
        notificationBuilder.setLocalOnly(true)

        if (status == DraleTorStatus.Pending) {
            val bundle = Helpers.bundleWithBoolean("EXTRA_IS_STARTING_PICKUP_NOTIFICATION", true)
            // When the requester image does not load, this branch adds nothing and saves no state,
            // and the method falls through to return null.
            val loadDeviceImage: Bitmap? = loadDeviceImage(requesterDevice, false)
            if (loadDeviceImage != null) {
                notificationBuilder.addExtras(bundle)
                notificationBuilder.setContentText(getDetailText())
                // There is no tap target; the user answers through the decline and accept buttons.
                notificationBuilder.setContentIntent(null)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(getDetailText())
                notificationBuilder.setStyle(bigTextStyle)
                notificationBuilder.setLargeIcon(loadDeviceImage)
                resId =
                    0
                notificationBuilder.mActions.add(
                    NotificationCompat.Action(
                        resId,
                        context.getString(StringResources.notification_pick_me_up_decline_action),
                        createActionIntent(context, DraleTorNotificationAction.DECLINE)
                    )
                )
                notificationBuilder.mActions.add(
                    NotificationCompat.Action(
                        resId,
                        context.getString(StringResources.notification_pick_me_up_accept_action),
                        createActionIntent(context, DraleTorNotificationAction.ACCEPT)
                    )
                )
                // Ongoing, so the user cannot swipe it away; it stays until it is replaced or
                // cancelled in code.
                notificationBuilder.setOngoing(true)
                // A later Canceled event that reads this Pending value shows the decline text on
                // the requester and the child-cancels text on other devices.
                savePreviousState(status)
                return notificationBuilder.build()
            }
        } else {
            if (status == DraleTorStatus.Scheduled) {

                // Only the requester gets a Scheduled alert; on other devices the branch builds
                // nothing and the method returns null without saving state.
                if (isRequesterDevice) {
                    notificationBuilder.setContentText(getAcceptedChildText())
                    // Tapping builds a back stack with MainActivity under DraleTorMapActivity, so
                    // leaving the map returns to the main screen.
                    val intent: Intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val intent2: Intent = Intent(context, DraleTorMapActivity::class.java)
                    intent2.putExtra("EXTRA_PICK_ME_UP_NOTIFICATION", draleTorNotification)
                    val taskIntents = arrayListOf(intent, intent2)
                    // A random request code keeps this PendingIntent apart from earlier ones, so
                    // FLAG_UPDATE_CURRENT only rewrites another pickup's extras on a rare
                    // collision.
                    val requestCodeId: Int = kotlin.random.Random.nextInt()
                    if (taskIntents.isEmpty()) {
                        throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
                    }
                    val intents = taskIntents.toTypedArray()
                    // Root of the back stack starts a fresh task on top of home
                    intents[0] = Intent(intents[0]).addFlags(268484608)
                    val pendingIntent: PendingIntent = PendingIntent.getActivities(
                        context,
                        requestCodeId,
                        intents,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        null
                    )
                    notificationBuilder.setContentIntent(pendingIntent)
                    val bigTextStyle2 = NotificationCompat.BigTextStyle()
                    bigTextStyle2.bigText(getAcceptedChildText())
                    notificationBuilder.setStyle(bigTextStyle2)
                    // Because it is neither auto-cancelled nor dismissible, tapping through to the
                    // map leaves the alert in place.
                    notificationBuilder.setAutoCancel(false)
                    notificationBuilder.setOngoing(true)
                    // With Scheduled stored, a later Canceled event skips the decline text: the
                    // requester gets the parent-cancels text and other devices get the
                    // child-cancels text.
                    savePreviousState(status)
                    return notificationBuilder.build()
                }

            } else {
                if (status == DraleTorStatus.Canceled) {
                    // An auto-initiated request cancelled while still Pending is treated as
                    // unanswered: the requester gets an ask-again action, and on other devices the
                    // alert is simply removed.
                    if (autoInitiated && oldStatus == DraleTorStatus.Pending) {
                        if (!isRequesterDevice) {
                            // "notification" is the NotificationManager service name; cancel
                            // removes whatever was posted under this builder's tag and id 1, and
                            // returning null means nothing replaces it.
                            val systemService = context.getSystemService("notification")
                            (systemService as NotificationManager).cancel(
                                TAG,
                                1
                            )
                            return null
                        }
                        val string2 = context.getString(StringResources.notification_pick_me_up_unanswered)
                        notificationBuilder.setContentText(string2)
                        notificationBuilder.setContentIntent(null)
                        val bigTextStyle6 = NotificationCompat.BigTextStyle()
                        bigTextStyle6.bigText(context.getString(StringResources.notification_pick_me_up_unanswered))
                        notificationBuilder.setStyle(bigTextStyle6)
                        notificationBuilder.setLargeIcon(loadDeviceBitmap())
                        // Ask-again sends the same CHANGE action as the change-request button in
                        // the decline case.
                        notificationBuilder.mActions.add(
                            NotificationCompat.Action(
                                0,
                                context.getString(StringResources.notification_pick_me_up_ask_again),
                                createActionIntent(context, DraleTorNotificationAction.CHANGE)
                            )
                        )
                    } else {
                        // Holds the status saved by the last Pending or Scheduled build, or null
                        // if none was saved or a Canceled build has since written null.
                        val string: String? =
                            sharedPreferences.getString(
                                "DraleTorPreviousState",
                                null
                            )
                        // A pending request shows the decline text on the requester; an unknown
                        // previous state shows it everywhere
                        val showParentDeclines: Boolean =
                            if (string == DraleTorStatus.Pending.toString()) {
                                isRequesterDevice
                            } else {
                                string != DraleTorStatus.Scheduled.toString()
                            }
                        // The decline text names the provider and offers a dismiss action and a
                        // change-request action.
                        if (showParentDeclines) {
                            notificationBuilder.setContentText(getParentDeclinesText())
                            notificationBuilder.setContentIntent(null)
                            val bigTextStyle3 = NotificationCompat.BigTextStyle()
                            bigTextStyle3.bigText(getParentDeclinesText())
                            notificationBuilder.setStyle(bigTextStyle3)
                            notificationBuilder.setLargeIcon(loadDeviceBitmap())
                            notificationBuilder.mActions.add(
                                NotificationCompat.Action(
                                    0,
                                    context.getString(StringResources.notification_pick_me_up_dismiss),
                                    createActionIntent(
                                        context,
                                        DraleTorNotificationAction.DISMISS
                                    )
                                )
                            )
                            notificationBuilder.mActions.add(
                                NotificationCompat.Action(
                                    0,
                                    context.getString(StringResources.notification_pick_me_up_change_request),
                                    createActionIntent(
                                        context,
                                        DraleTorNotificationAction.CHANGE
                                    )
                                )
                            )
                        } else if (!isRequesterDevice) {
                            // Reached with a stored Scheduled, or with Pending on a non-requester;
                            // this text names the requester, while the requester's own branch
                            // below names the provider.
                            notificationBuilder.setContentText(getChildCancelsText())
                            notificationBuilder.setContentIntent(null)
                            val bigTextStyle4 = NotificationCompat.BigTextStyle()
                            bigTextStyle4.bigText(getChildCancelsText())
                            notificationBuilder.setStyle(bigTextStyle4)
                        } else {
                            notificationBuilder.setContentText(getParentCancelsText())
                            notificationBuilder.setContentIntent(null)
                            val bigTextStyle5 = NotificationCompat.BigTextStyle()
                            bigTextStyle5.bigText(getParentCancelsText())
                            notificationBuilder.setStyle(bigTextStyle5)
                        }
                    }
                    // Runs on every Canceled path that does not return early, so whichever text
                    // was chosen, null is written for the key until the next Pending or Scheduled
                    // build.
                    Helpers.putStringPreference(
                        sharedPreferences,
                        "DraleTorPreviousState",
                        null
                    )
                    return notificationBuilder.build()

                } else {
                    // Completed removes the posted alert and builds nothing; unlike Canceled, it
                    // leaves the stored previous state as it was.
                    if (status == DraleTorStatus.Completed) {
                        val systemService = context.getSystemService("notification")
                        (systemService as NotificationManager).cancel(
                            TAG,
                            1
                        )
                    }

                }

            }

        }
        // Reached by Pending without an image, Scheduled on a non-requester, Completed, and any
        // status that has no branch.
        return null
    }


    /**
     * The spread passes each array element as its own format argument; this text names the
     * provider.
     */
    fun getAcceptedChildText(): String {
        return context.getString(StringResources.notification_pick_me_up_accepted_child, *arrayOf(
            providerDevice?.getName()
        ))
    }

    /**
     * The only cancel text that fills in the requester's name rather than the provider's.
     */
    fun getChildCancelsText(): String {
        return context.getString(StringResources.notification_pick_me_up_child_cancels, *arrayOf(
            requesterDevice?.getName()
        ))
    }

    fun getParentCancelsText(): String {
        return context.getString(StringResources.notification_pick_me_up_parent_cancels, *arrayOf(
            providerDevice?.getName()
        ))
    }

    fun getParentDeclinesText(): String {
        return context.getString(StringResources.notification_pick_me_up_parent_declines, *arrayOf(
            providerDevice?.getName()
        ))
    }


    /**
     * Each action broadcasts to DraleTorReceiver with the action, the pickup payload, and a
     * prebuilt accepted text that holds the requester name and the formatted pickup time.
     * draleTorNotification must already be set, or the lateinit read throws.
     */
    fun createActionIntent(
        context: Context,
        draleTorNotificationAction: DraleTorNotificationAction
    ): PendingIntent? {
        val intent = Intent(context, DraleTorReceiver::class.java)
        intent.putExtra("EXTRA_NOTIFICATION_ACTION", draleTorNotificationAction)
        intent.putExtra("EXTRA_PICK_ME_UP_NOTIFICATION", draleTorNotification)
        // The intent uses the context argument while the time and text use this.context; every
        // call in buildNotification passes the same context.
        val formatTime = DateFormatter.formatTime(
            this.context,
            draleTorNotification.pickupDate
        )
        intent.putExtra(
            "EXTRA_PICKUP_ACCEPTED_PARENT",
            this.context.getString(
                StringResources.notification_pick_me_up_accepted_parent,
                *arrayOf(requesterDevice?.getName(), formatTime)
            )
        )
        return NotificationActions.getBroadcastPendingIntent(context, intent)
    }

    /**
     * Fills the request text with the requester name, the pickup address and the formatted pickup
     * time, in that order; Pending calls it twice, once for the short text and once for the
     * expanded text.
     */
    fun getDetailText(): String {
        return context.getString(
            StringResources.notification_pick_me_up_text,
            *arrayOf(
                requesterDevice?.getName(),
                draleTorNotification.pickupAddress,
                DateFormatter.formatTime(
                    this.context,
                    draleTorNotification.pickupDate
                )
            )
        )
    }

    /**
     * Compares udids; a null requesterDevice gives false unless device.getUdid() is also null.
     */
    val isRequesterDevice: Boolean
        get() = requesterDevice?.getUdid() == device.getUdid()

    /**
     * The cancel calls use the same tag, so they target alerts posted under this builder's tag.
     */
    override fun getTag(): String? {
        return TAG
    }

    /**
     * Stores the enum's toString, which the Canceled branch compares against the DraleTorStatus
     * constants; apply writes the value asynchronously.
     */
    fun savePreviousState(draleTorStatus: DraleTorStatus) {
        sharedPreferences.edit()
            .putString("DraleTorPreviousState", draleTorStatus.toString()).apply()
    }
    override fun getWearableNotification(): NotificationWear? {
        return null
    }

    companion object {
        @JvmField
        val TAG: String = "m"
    }
}
