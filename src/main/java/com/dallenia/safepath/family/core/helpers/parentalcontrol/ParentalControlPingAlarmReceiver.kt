/*
 * Keeps a repeating ping alarm for child profiles: each time the alarm fires, it reschedules
 * itself 30 minutes ahead and then runs a PingAlarmAction on a new thread. The companion builds
 * the same broadcast PendingIntent, request code 0 aimed at this receiver, for scheduling,
 * cancelling and checking, so all three act on one alarm. The check-cancel-schedule sequence runs
 * under the companion's lock, which cancelAlarm also takes through @Synchronized.
 */
package com.dallenia.safepath.family.core.helpers.parentalcontrol

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.resources.BaseApplication
import app.family.devices.ParentalControlApi
import app.family.devices.ProfileRepository
import app.di.provider.ActionRunnable
import app.di.provider.PingAlarmAction
import app.di.provider.VpnWhitelistManager
import app.ui.util.DeviceUtils.getAlarmManager
import app.receiver.base.LoggedInReceiver
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ParentalControlPingAlarmReceiver : LoggedInReceiver() {

    @Inject
    internal lateinit var parentalControlApi: ParentalControlApi

    @Inject
    internal lateinit var profileRepository: ProfileRepository

    @Inject
    internal lateinit var vpnManager: VpnWhitelistManager

    override fun onLoggedInReceive(context: Context?, intent: Intent?) {
        // Injection must come first, because vpnManager and the other fields are lateinit and are
        // used just below.
        component().injectPingAlarmReceiver(this)
        Timber.i("startPing")
        if (vpnManager.isChildProfile()) {
            // Holding the companion lock keeps the check, the cancel and the reschedule together
            // against other callers that also lock it.
            synchronized(Companion) {
                if (isAlarmScheduled()) {
                    Timber.i("cancel active alarm")
                    cancelAlarm()
                }
                // reschedule alarm at the beginning
                scheduleAlarm(PING_INTERVAL_MILLIS)
            }
            // The ping runs off the broadcast thread, after the next alarm is already set, so a
            // failing ping does not stop the schedule.
            Thread(ActionRunnable(PingAlarmAction(this))).start()
        } else {
            Timber.i("Own profile is not child or home")
        }
    }

    companion object {
        private val PING_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30)
        internal val RETRY_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(2)

        fun scheduleAlarm(pingTime: Long) {
            Timber.i("schedule alarm time:$pingTime")
            val context = BaseApplication.instance
            val intent = Intent(context, ParentalControlPingAlarmReceiver::class.java)
            val alarmManager = getAlarmManager(context)
            // Because the intent and request code are the same each time, FLAG_UPDATE_CURRENT
            // reuses one PendingIntent, and a new schedule replaces any earlier alarm.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // This uses elapsed time since boot with a wakeup alarm, so wall-clock changes do not
            // shift it, and it can fire while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + pingTime,
                pendingIntent
            )
            Timber.d("alarm scheduled")
        }

        @Synchronized
        fun cancelAlarm() {
            Timber.i("cancel alarm")
            val context = BaseApplication.instance
            val intent = Intent(context, ParentalControlPingAlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val am = getAlarmManager(context)
            am.cancel(pendingIntent)
        }

        fun isAlarmScheduled(): Boolean {
            val context = BaseApplication.instance
            val intent = Intent(context, ParentalControlPingAlarmReceiver::class.java)
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, which makes a
            // null result mean that nothing is scheduled.
            val pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE)
            return pi != null
        }
    }
}
