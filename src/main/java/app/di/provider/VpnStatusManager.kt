/*
 * Tracks the current VPN status, saves it under "VPN_STATUS" and notifies listeners on the main
 * thread when it changes. updateVpnStatus is the single write path, and reconnectRunnable feeds
 * OFF into it.
 */
package app.di.provider

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus

class VpnStatusManager(
    private val sharedPreferences: SharedPreferences,
    val context: Context
) {

    /**
     * Restores the saved status and falls back to DELETED when none is saved; a stored name that
     * matches no VpnStatus makes valueOf throw.
     */
    private var vpnStatus: VpnStatus = VpnStatus.valueOf(sharedPreferences.getString("VPN_STATUS", VpnStatus.DELETED.name) ?: VpnStatus.DELETED.name)

    val handler = Handler(Looper.getMainLooper())

    val listeners = mutableSetOf<VpnStatusListener>()

    var timeoutPending = false

    val currentVpnStatus: VpnStatus
        get() = vpnStatus

    fun updateVpnStatus(status: VpnStatus) {
        timber.log.Timber.d("updateVpnStatus $status")
        // Every update cancels a pending OFF timeout, even one that repeats the current status.
        handler.removeCallbacks(reconnectRunnable)
        timeoutPending = false
        if (status == vpnStatus) {
            return
        }

        vpnStatus = status
        sharedPreferences.edit().putString("VPN_STATUS", status.name).apply()
        // Listeners run later on the main looper, not inside this call.
        handler.post {
            listeners.forEach { it.onVpnStatusChanged(status) }
        }
    }

    /** Posted when a running VPN drops: without a new status within the wait, it counts as OFF. */
    val reconnectRunnable = Runnable {
        updateVpnStatus(VpnStatus.OFF)
    }

    interface VpnStatusListener {
        fun onVpnStatusChanged(status: VpnStatus)
    }
}
