package com.dallenia.safepath.family.core.services.foreground

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.notification.BaseNotification
import app.resources.R
import com.dallenia.safepath.family.core.services.LocalVpnService
import com.dallenia.safepath.family.shared.data.model.NotificationWear
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel

/**
 * Brings the local VPN back when the app may not start it from the background: it goes foreground
 * and starts LocalVpnService, now or from an alarm after a delay. LocalVpnService stops it (and
 * cancels the alarm) once the VPN is up or may not run.
 */
class LocalVpnReestablishForegroundService : BaseForegroundService() {

    companion object {
        private const val REQUEST_CODE = 0

        /** Starts the service at once, or after delayMillis through an alarm. */
        @JvmStatic
        fun startReestablish(context: Context, delayMillis: Long) {
            if (delayMillis <= 0) {
                startReestablishService(context)
                return
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delayMillis, pendingIntent(context))
        }

        @JvmStatic
        fun startReestablishService(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, LocalVpnReestablishForegroundService::class.java))
        }

        @JvmStatic
        fun cancelReestablishAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent(context))
        }

        @JvmStatic
        fun stopReestablishService(context: Context) {
            context.stopService(Intent(context, LocalVpnReestablishForegroundService::class.java))
        }

        private fun pendingIntent(context: Context): PendingIntent =
                PendingIntent.getForegroundService(context, REQUEST_CODE,
                        Intent(context, LocalVpnReestablishForegroundService::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    class ReestablishNotification(context: Context) : BaseNotification(context, NotificationBarChannel.VPN_CHANNEL) {
        override fun buildNotification(): Notification = notificationBuilder.apply {
            setContentTitle(context.getString(R.string.notification_local_vpn_reestablish_foreground_title))
            setContentText(context.getString(R.string.notification_local_vpn_reestablish_foreground_content))
            setSmallIcon(R.drawable.ic_notification_service_on)
            setLocalOnly(true)
            setOngoing(true)
        }.build()

        override fun getWearableNotification(): NotificationWear? = null

        override fun getTag(): String = "LOCAL_VPN_REESTABLISH"
    }

    override val notificationId = 9

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        component.inject(this)
        super.onCreate()
        startForegroundWith(ReestablishNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onCreate runs only for the first start; every start promotes the service again.
        startForegroundWith(ReestablishNotification(this))
        val vpnIntent = Intent(this, LocalVpnService::class.java)
        vpnIntent.action = "ACTION_START"
        startService(vpnIntent)
        return START_NOT_STICKY
    }
}
