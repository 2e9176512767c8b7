/*
 * Finds one responding device on the local network by UDP broadcast and hands its address to an
 * RxJava Single. It first sends "ping" to Discovery.pingAddress on Discovery.CHECK_PORT and lets
 * Discovery.awaitPong collect replies. If no host comes back, it walks every up, non-loopback
 * interface, sends the ping to each broadcast address and waits again, stopping at the first host.
 * All these waits share one socket and one failures list. The subscription succeeds only when a
 * host was found and no failure was recorded; otherwise it emits exactly one error chosen from the
 * recorded failures.
 */
package app.discovery

import com.dallenia.safepath.homebase.data.exception.MultipleHWException
import com.dallenia.safepath.homebase.data.exception.NoHWFoundException
import com.dallenia.safepath.homebase.data.exception.WrongHWException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface

internal class BroadcastPinger<T>(
    val discovery: Discovery,
    val pongId: String
) : SingleOnSubscribe<String> {

    override fun subscribe(subscriber: SingleEmitter<String>) {
        val messageBytes = "ping".toByteArray()
        val socket = DatagramSocket()
        socket.broadcast = true
        // Each receive in awaitPong waits at most 1000 ms, and that timeout is what ends its
        // collection of replies.
        socket.soTimeout = 1000

        // Filled by every awaitPong call, so failures from any probed address add up; one entry
        // fails the whole subscription even if a later address answered.
        val failures = mutableListOf<Any>()

        try {
            val packet = DatagramPacket(
                messageBytes,
                messageBytes.size,
                InetAddress.getByName(Discovery.pingAddress),
                Discovery.CHECK_PORT
            )

            timber.log.Timber.d("Sending packet on " + Discovery.pingAddress)
            socket.send(packet)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }

        var host = discovery.awaitPong(pongId, socket, Discovery.pingAddress, failures)

        if (host == null) {
            try {
                val interfaceList = NetworkInterface.getNetworkInterfaces()

                while (host == null && interfaceList.hasMoreElements()) {
                    val network = interfaceList.nextElement()

                    if (network.isLoopback) {
                        timber.log.Timber.v("doPingPong ignoring loopback")
                        continue
                    }
                    if (!network.isUp) {
                        timber.log.Timber.v("doPingPong interface down, ignoring " + network.displayName)
                        continue
                    }

                    val interfaceIterator = network.interfaceAddresses.iterator()

                    while (interfaceIterator.hasNext()) {
                        val interfaceAddress = interfaceIterator.next()
                        // Interface addresses without a broadcast address, such as IPv6 ones, are
                        // skipped.
                        val addr = interfaceAddress.broadcast
                        if (addr == null) {
                            timber.log.Timber.v("doPingPong null broadcast addr for $interfaceAddress")
                            continue
                        }
                        val packet = DatagramPacket(
                            messageBytes,
                            messageBytes.size,
                            addr,
                            Discovery.CHECK_PORT
                        )

                        timber.log.Timber.d("Sending packet on $addr")
                        socket.send(packet)

                        host = discovery.awaitPong(pongId, socket, addr.toString(), failures)
                        if (host != null) {
                            break
                        }
                    }
                }
            } catch (ex: Exception) {
                timber.log.Timber.w(ex)
            }
        }

        socket.close()

        // Errors follow a fixed precedence: MultipleHWException, then WrongHWException, then
        // NoHWFoundException when no failure was recorded.
        if (host !== null && failures.isEmpty()) {
            subscriber.onSuccess(host)
        } else {
            val multi = failures.filterIsInstance<MultipleHWException>().firstOrNull()
            val wrong = failures.filterIsInstance<WrongHWException>().firstOrNull()
            when {
                multi != null -> {
                    // tryOnError returns false once the subscriber is disposed; the error then
                    // goes to the global RxJava handler instead of being lost.
                    if (!subscriber.tryOnError(multi))
                        io.reactivex.plugins.RxJavaPlugins.onError(multi)
                }

                wrong != null -> {
                    if (!subscriber.tryOnError(wrong))
                        io.reactivex.plugins.RxJavaPlugins.onError(wrong)
                }

                else -> {
                    val exception = NoHWFoundException()
                    if (!subscriber.tryOnError(exception))
                        io.reactivex.plugins.RxJavaPlugins.onError(exception)
                }
            }
        }
    }
}
