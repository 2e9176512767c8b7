/*
 * Passes each network whose capabilities show Wi-Fi transport to NetworkSocketFactory by setting
 * boundNetwork, so the latest report replaces any earlier one.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class WifiNetworkCallback(val factory: NetworkSocketFactory) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            factory.boundNetwork = network
    }

}
