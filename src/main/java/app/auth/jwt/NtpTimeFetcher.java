/*
 * Makes one NTP request over UDP with a five-second socket timeout and returns the estimated
 * current time. It returns null on any failure or when the result is not positive.
 */
package app.auth.jwt;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;

/**
 * Uses {@link Callable} which is used by {@link NetworkManager} to make call to ntp.{@link NtpTime}
 */

@Deprecated
public class NtpTimeFetcher<T> implements Callable<Result<T>> {

    @Override
    public Result<T> call() {
        long seconds = 0;
        NtpTime time = new NtpTime();
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(1000 * 5);
            InetAddress address = InetAddress.getByName("time.google.com");
            byte[] buffer = new byte[48];
            // 123 is the standard NTP port. The same buffer is reused for the reply, which
            // overwrites the request bytes.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            buffer[0] = 27;
            long now = System.currentTimeMillis();
            long ticks = SystemClock.elapsedRealtime();
            // offsets 24, 32 and 40 hold the originate, receive and transmit timestamps
            time.writeTimestamp(buffer, 40, now);
            socket.send(request);
            socket.receive(new DatagramPacket(buffer, buffer.length));
            // Advances the send time by the monotonic round trip, so now becomes the local time
            // when the reply arrived and is unaffected by wall-clock changes in between.
            now += SystemClock.elapsedRealtime() - ticks;
            long originate = time.readTimestamp(buffer, 24);
            long receive = time.readTimestamp(buffer, 32);
            long transmit = time.readTimestamp(buffer, 40);
            // For example, with originate 1000, receive 1600, transmit 1610 and now 1100, the
            // offset is (600 + 510) / 2 = 555 and the result is 1655.
            long clockOffset = ((receive - originate) + (transmit - now)) / 2;
            seconds = now + clockOffset;
        } catch (Exception e) {
            // ignore any network exception it will retry
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        Result<T> result = null;
        // Only a positive time yields a Result. Otherwise null is returned, including after any
        // exception swallowed above.
        if (seconds > 0) {
            result = new Result(seconds);
        }
        String message = "Network Callable Network Time getNetwork, - timeNow " + seconds;
        timber.log.Timber.d(message);
        return result;
    }
}
