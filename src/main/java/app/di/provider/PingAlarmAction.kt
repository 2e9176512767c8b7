/*
 * Reports the current VPN status through the receiver's API, blocking the calling thread until the
 * call returns, and logs any non-null result as an error.
 */
package app.di.provider

import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlPingAlarmReceiver

import timber.log.Timber

class PingAlarmAction(private val receiver: ParentalControlPingAlarmReceiver) : () -> Unit {

    override fun invoke() {
        receiver.parentalControlApi
            .updateVpnStatus(receiver.vpnManager.vpnStatusHolder.currentVpnStatus)
            .blockingGet()?.also { Timber.e(it) }
    }
}
