package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

/**
 * Registered by BaseApplication for device idle (doze) mode changes; it logs the new idle state.
 */
class PowerStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        timber.log.Timber.d("Intent: %s, device idle: %s", intent.action, powerManager?.isDeviceIdleMode)
    }
}
