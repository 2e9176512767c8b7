/*
 * Listens for network changes and starts the local VPN when it should run. Only onAvailable and
 * onCapabilitiesChanged act, through handleNetworkChange; the other callbacks just log. Each pass
 * checks sign-in, then whether the VPN is wanted and set up, before it asks LocalVpnService to
 * start.
 */
package app.receiver

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import app.resources.BaseApplication
import app.device.settings.DeviceSettings
import app.di.provider.VpnWhitelistManager
import com.dallenia.safepath.family.core.services.LocalVpnService
import javax.inject.Inject

class VpnNetworkCallback(private val context: Context): ConnectivityManager.NetworkCallback() {

    /**
     * Filled in by handleNetworkChange, not at construction, so it stays unset until the first
     * acting network event.
     */
    @Inject
    lateinit var vpnManager: VpnWhitelistManager

    private fun handleNetworkChange() {
        timber.log.Timber.d("handleNetworkChange")
        // Injects on every call, before vpnManager is read.
        BaseApplication.instance.appComponent.inject(this)
        if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
            && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            // Nothing starts without sign-in, when the VPN is not wanted, or when it is not set
            // up.
            if (vpnManager.shouldEnableVpn()) {
                if (vpnManager.isVpnSetup())
                    LocalVpnService.startIfPossible(context)
            }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        timber.log.Timber.i("onLinkPropertiesChanged network: %s linkProperties: %s", network, linkProperties)

        linkProperties.domains
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        timber.log.Timber.i("onLosing network: %s, maxMsToLive: %s", network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        timber.log.Timber.i("onLost network: %s", network)
    }

    override fun onUnavailable() {
        timber.log.Timber.i("onUnavailable")
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        timber.log.Timber.i("onBlockedStatusChanged network: %s blocked: %s", network, blocked)
    }

    /**
     * Capability changes can arrive many times for one network, so handleNetworkChange, including
     * its injection, can run repeatedly.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        timber.log.Timber.i("onCapabilitiesChanged network: %s networkCapabilities: %s", network, networkCapabilities)
        handleNetworkChange()
    }

    override fun onAvailable(network: Network) {
        timber.log.Timber.i("onAvailable network: %s", network)
        handleNetworkChange()
    }
}
