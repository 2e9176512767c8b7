/*
 * OkHttp calls dnsEnd after each host lookup. Only when a token is stored, login is marked
 * complete, the VPN manager reports a child profile and the lookup found addresses are the IPv4
 * results passed on, keyed by the looked-up name. IPv6 results are dropped, and a failing update
 * is logged instead of failing the call.
 */
package app.network.api.headers

import app.resources.BaseApplication
import app.device.settings.CircleSettings
import okhttp3.Call
import okhttp3.EventListener
import timber.log.Timber
import java.net.Inet4Address
import java.net.InetAddress

class DnsLoggingEventListener : EventListener() {
    // Hands the IPv4 addresses a host resolved to over to the VPN manager
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        val appComponent = BaseApplication.instance.appComponent
        val vpnManager = appComponent.vpnWhitelistManager
        if (CircleSettings.prefs.getString("X-phonenear-token", null) != null &&
                CircleSettings.prefs.getBoolean("X-phonenear-login-completed", false) &&
                vpnManager.isChildProfile() && inetAddressList.isNotEmpty()) {
            runCatching {
                vpnManager.updateHostAddresses(domainName, inetAddressList.filterIsInstance<Inet4Address>().map { it.hostAddress })
            }.onFailure { Timber.e(it) }
        }
    }
}
