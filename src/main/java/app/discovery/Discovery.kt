package app.discovery

import com.dallenia.safepath.homebase.data.exception.MultipleHWException
import com.dallenia.safepath.homebase.data.exception.WrongHWException
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException

open class Discovery(
    val datagramSocketProvider: DatagramSocketProvider
) {

    fun awaitPong(
        identifier: String,
        socket: DatagramSocket,
        host: String,
        failures: MutableList<Any>
    ): String? {
        var receivedIP: String? = null
        var pongAttempt = 0
        val requiredIdentifier = "pong"

        val packetQue = mutableListOf<DatagramPacket>()

        d3.a.a.d.a("[$host] waiting for a reply")

        // Collect replies until the socket times out, then evaluate them
        loop@ while (true) {
            val pongBuf = ByteArray(1024)
            val responsePacket = DatagramPacket(pongBuf, pongBuf.size)
            try {
                socket.receive(responsePacket)
            } catch (ex: SocketTimeoutException) {
                d3.a.a.d.a("[$host] UDP response timeout")
                val requiredIdentifier =
                    if (identifier.isBlank()) "pong" else "$requiredIdentifier-$identifier"
                d3.a.a.d.a("[$host] UDP required identifier: $requiredIdentifier")

                d3.a.a.d.a("[$host] UDP packet queue size: ${packetQue.size}")
                for (rxPacket in packetQue.toList()) {
                    val remoteHost = rxPacket.address.hostAddress
                    val rxMessage =
                        String(rxPacket.data.copyOfRange(0, rxPacket.length)).trim().lowercase()

                    d3.a.a.d.a("[$host] UDP packet message: $rxMessage")
                    if (rxMessage == requiredIdentifier) {
                        d3.a.a.d.a("[$host] UDP got proper response pong from host $remoteHost")
                        if (receivedIP != remoteHost) {
                            receivedIP = remoteHost
                            pongAttempt++
                        } else {
                            d3.a.a.d.i("Already found host %s", receivedIP)
                        }
                    } else if (rxMessage.contains("pong")) {
                        d3.a.a.d.a("[$host] UDP got response pong from different client ($remoteHost): $rxMessage")
                        pongAttempt++
                    }
                }

                if (receivedIP == null) {
                    d3.a.a.d.a("[$host] UDP readPong failed, no proper pong received")
                    if (pongAttempt == 1) {
                        failures.add(WrongHWException())
                    }
                }
                if (pongAttempt > 1) {
                    failures.add(MultipleHWException())
                }
                break@loop
            } catch (ex: IOException) {
                d3.a.a.d.p(ex)
                break@loop
            }
            d3.a.a.d.a("[$host] Got UDP broadcast response")
            packetQue.add(responsePacket)
        }

        return receivedIP
    }

    companion object {
        const val CHECK_PORT = 4445

        /**
         * Where the find step sends its ping: the network's broadcast address, unless the setting
         * homebase.ping.address points it elsewhere (this machine, where the router's stand-in answers).
         */
        @JvmStatic
        val pingAddress: String
            get() = System.getProperty("homebase.ping.address", "255.255.255.255")
    }
}
