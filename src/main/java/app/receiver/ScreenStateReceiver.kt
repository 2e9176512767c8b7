package app.receiver

import android.content.Context
import android.content.Intent
import app.di.provider.VpnWhitelistManager
import app.receiver.base.BaseReceiver
import javax.inject.Inject

/**
 * Registered with the VPN receivers (ReceiverManager.registerVpnReceivers): the VPN is started
 * directly only while the screen is on, so it is started when the screen turns on and the VPN
 * should run.
 */
class ScreenStateReceiver : BaseReceiver() {

    @Inject
    lateinit var vpnManager: VpnWhitelistManager

    override fun onReceive(context: Context, intent: Intent) {
        component().injectScreenStateReceiver(this)
        timber.log.Timber.d("Intent: %s", intent.action)
        if (Intent.ACTION_SCREEN_ON == intent.action && vpnManager.shouldEnableVpn()) {
            vpnManager.start()
        }
    }
}
