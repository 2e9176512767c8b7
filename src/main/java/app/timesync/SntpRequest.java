/*
 * Performs one SNTP exchange over UDP with the host on port 123 and turns the reply into a
 * TimeInfo. It checks the reply's source, mode, stratum, echoed timestamp and transmit timestamp.
 * It then computes the round trip and clock offset, timing the exchange with elapsedRealtime.
 * Results are also written into the shared SntpClient. Every failure, including a receive timeout,
 * surfaces as SDKSystemException.
 */
package app.timesync;

import android.os.SystemClock;
import android.util.Log;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class SntpRequest implements Callable<TimeInfo> {
    public final SntpClient client;
    public final int timeout;
    public final String host;

    public SntpRequest(final SntpClient client, final int timeout, final String host) {
        this.client = client;
        this.timeout = timeout;
        this.host = host;
    }

    @Override
    public TimeInfo call() throws SDKSystemException {
        timber.log.Timber.v("requestTimeInfo(String host, int timeout)");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            // The name lookup is not bound by the socket timeout; only the caller's wait on the
            // Future limits how long it is waited for.
            InetAddress address = InetAddress.getByName(host);
            //an NTP packet is 48 bytes
            byte[] buffer = new byte[48];

            //0x1B = 00 011 011: leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 0x1B;
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);

            // Record request sending time.
            long requestTicks = System.currentTimeMillis();
            // Wall time goes into the packet, while elapsedRealtime measures the exchange because
            // it does not change when the device clock is set.
            long requestTime = SystemClock.elapsedRealtime();
            SntpClient.writeTimeStamp(client, buffer, 40, requestTicks);
            // Copied now because the buffer is reused for the reply; the server must echo these
            // exact bytes as its originate timestamp.
            byte[] sentTransmit = Arrays.copyOfRange(buffer, 40, 48);

            socket.send(request);

            //reusing the byte buffer for the response.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            if (!address.equals(response.getAddress()) || response.getPort() != 123) {
                throw new IllegalStateException("response from unexpected source");
            }
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            // Only server (4) or broadcast (5) replies with stratum 1–15 are accepted.
            if ((mode != 4 && mode != 5) || stratum == 0 || stratum > 15) {
                throw new IllegalStateException("untrusted server response");
            }
            if (!Arrays.equals(sentTransmit, Arrays.copyOfRange(buffer, 24, 32))) {
                throw new IllegalStateException("originate timestamp mismatch");
            }
            if (Arrays.equals(new byte[8], Arrays.copyOfRange(buffer, 40, 48))) {
                throw new IllegalStateException("zero transmit timestamp");
            }
            //Use our own elapsedRealtime clock instead of using response.getTime().
            long responseTime = SystemClock.elapsedRealtime();
            // Wall time at receipt is derived from the monotonic interval: request ticks 1,000,000
            // and 200 ms elapsed give 1,000,200.
            long responseTicks = requestTicks + (responseTime - requestTime);

            long originateTime = SntpClient.readTimeStamp(client, buffer, 24);
            long receiveTime = SntpClient.readTimeStamp(client, buffer, 32);
            long transmitTime = SntpClient.readTimeStamp(client, buffer, 40);
            // With originate 1,000,000, response 1,000,200, server receive 1,000,550 and transmit
            // 1,000,560, the round trip is 200 - 10 = 190, the offset is (550 + 360) / 2 = 455,
            // and timeMillis is 1,000,655.
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            long clockOffset = ((receiveTime - originateTime)
                + (transmitTime - responseTicks)) / 2;

            client.timeMillis = responseTicks + clockOffset;
            client.elapsedRealtime = responseTime;
            client.roundTripTime = roundTripTime;
            Log.i("SNTP", String.valueOf(client.timeMillis));
            // The elapsed reference is the receipt instant, to which getCachedTime later adds
            // elapsed time.
            return new TimeInfo(client.timeMillis, client.elapsedRealtime, client.roundTripTime);
        } catch (Exception e) {
            timber.log.Timber.d("SntpClient", "request time failed: " + e);
            throw new SDKSystemException(e, e.getMessage());
        }
    }

}
