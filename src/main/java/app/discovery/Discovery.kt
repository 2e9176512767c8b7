/*
 * Listens on a caller's UDP socket for replies to a discovery ping and reduces them to one
 * responding host address, adding ambiguities to a shared failures list. Replies are queued until
 * a receive times out, so the socket's timeout sets how long collection lasts; only then are the
 * queued messages compared against the expected reply. The caller owns the socket and the list and
 * reads both the returned address and any exceptions added.
 */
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

        timber.log.Timber.d("[$host] waiting for a reply")

        // Collect replies until the socket times out, then evaluate them
        loop@ while (true) {
            // A fresh buffer per receive keeps each queued packet's data separate; longer replies
            // are cut to 1024 bytes.
            val pongBuf = ByteArray(1024)
            val responsePacket = DatagramPacket(pongBuf, pongBuf.size)
            try {
                socket.receive(responsePacket)
            } catch (ex: SocketTimeoutException) {
                timber.log.Timber.d("[$host] UDP response timeout")
                // Shadows the outer value: a blank identifier expects a bare pong, otherwise
                // identifier abc expects pong-abc.
                val requiredIdentifier =
                    if (identifier.isBlank()) "pong" else "$requiredIdentifier-$identifier"
                timber.log.Timber.d("[$host] UDP required identifier: $requiredIdentifier")

                timber.log.Timber.d("[$host] UDP packet queue size: ${packetQue.size}")
                for (rxPacket in packetQue.toList()) {
                    val remoteHost = rxPacket.address.hostAddress
                    val rxMessage =
                        String(rxPacket.data.copyOfRange(0, rxPacket.length)).trim().lowercase()

                    timber.log.Timber.d("[$host] UDP packet message: $rxMessage")
                    if (rxMessage == requiredIdentifier) {
                        timber.log.Timber.d("[$host] UDP got proper response pong from host $remoteHost")
                        // Repeated replies from one host count once; a different matching host
                        // replaces receivedIP and raises the count, so replies from A then B give
                        // count 2 and return B.
                        if (receivedIP != remoteHost) {
                            receivedIP = remoteHost
                            pongAttempt++
                        } else {
                            timber.log.Timber.i("Already found host %s", receivedIP)
                        }
                    } else if (rxMessage.contains("pong")) {
                        timber.log.Timber.d("[$host] UDP got response pong from different client ($remoteHost): $rxMessage")
                        pongAttempt++
                    }
                }

                if (receivedIP == null) {
                    timber.log.Timber.d("[$host] UDP readPong failed, no proper pong received")
                    // Exactly one counted reply with no match means the wrong device answered.
                    if (pongAttempt == 1) {
                        failures.add(WrongHWException())
                    }
                }
                // Two or more counted replies flag multiple devices even when a host is also
                // returned.
                if (pongAttempt > 1) {
                    failures.add(MultipleHWException())
                }
                break@loop
            } catch (ex: IOException) {
                timber.log.Timber.w(ex)
                break@loop
            }
            timber.log.Timber.d("[$host] Got UDP broadcast response")
            packetQue.add(responsePacket)
        }

        return receivedIP
    }

    companion object {
        /**
         * Destination UDP port of every ping BroadcastPinger sends.
         */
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
