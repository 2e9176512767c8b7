/*
 * Creates sockets through the Wi-Fi Network most recently reported by the connectivity callback,
 * so the traffic goes over that network. Construction registers a WifiNetworkCallback with a
 * Wi-Fi-only request; that callback writes boundNetwork, and every createSocket overload reads it
 * and delegates to that network's own socket factory. Until a Wi-Fi network has been reported,
 * every overload throws SocketException rather than creating an unbound socket.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory

class NetworkSocketFactory(val context: Context) : SocketFactory() {

    /**
     * Written from the connectivity callback and read by whichever thread creates sockets;
     * volatile makes the latest network visible to those readers.
     */
    @Volatile
    var boundNetwork: Network? = null

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        // The callback keeps a reference to this factory so it can set boundNetwork whenever Wi-Fi
        // capabilities change.
        connectivityManager.registerNetworkCallback(request,
            WifiNetworkCallback(this))
    }

    /**
     * Returns an unconnected socket bound to the reported network, or throws when none is set.
     */
    override fun createSocket() =
        boundNetwork?.socketFactory?.createSocket() ?: throw SocketException(
            "Unable to create socket")

    override fun createSocket(host: String?, port: Int): Socket =
        boundNetwork?.socketFactory?.createSocket(host,
            port) ?: throw SocketException("Unable to create socket host=$host port=$port")

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket =
        boundNetwork?.socketFactory?.createSocket(host, port, localHost,
            localPort) ?: throw SocketException(
            "Unable to create socket host=$host, port=$port localHost=$localHost localPort=$localPort")

    override fun createSocket(address: InetAddress?, port: Int): Socket =
        boundNetwork?.socketFactory?.createSocket(address, port) ?: throw SocketException(
            "Unable to create socket host=$address port=$port")


    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket =
        boundNetwork?.socketFactory?.createSocket(address, port, localAddress,
            localPort) ?: throw SocketException(
            "Unable to create socket address=$address port=$port localAddress=$localAddress localPort=$localPort")
}
