/*
 * Converts between Java millisecond times and the 8-byte NTP timestamp format, and holds the state
 * of SNTP requests. Requests submitted to its single-thread executor run one at a time, and the
 * latest SntpRequest writes its time, round trip and elapsed reference into the fields.
 */
package app.timesync;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SntpClient implements TimeProvider {


    public ExecutorService executor;
    public long timeMillis;
    public long roundTripTime;
    public long elapsedRealtime;

    public SntpClient() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Writes 8 bytes from offset, so the buffer must hold offset + 8: four bytes of seconds and
     * four of binary fraction. Example: 1,500 ms gives 1 second before the epoch shift and
     * fraction 500 * 2^32 / 1000 = 2,147,483,648.
     */
    public static void writeTimeStamp(final SntpClient instance, final byte[] buffer, int offset, final long time) {
        timber.log.Timber.v("writeTimeStamp in big endian format in the buffer, initial values %n buffer: %s, offset: %d, time: %d", Arrays.toString(buffer), offset, time);

        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;

    /*
     * The fraction part is essentially milliseconds multiplied by 2^32/1000
     */
        long fraction = milliseconds * 0x100000000L / 1000L;

    /*
     * Add the number of seconds between 1970 and 1900.
     * Seconds at 1970 is 2208988800.
     */
        seconds += 0x83AA7E80L;

        // write seconds in big endian format
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // write fraction in big endian format
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte is a random 0–254 rather than the computed value, which changes
        // the timestamp by under 2^-24 s; SntpRequest copies the bytes after this call, so it
        // compares against what was actually sent.
        double random = Math.random() * 255;
        buffer[offset] = (byte) random;
        timber.log.Timber.v("buffer final values:%n %s", Arrays.toString(buffer));
    }

    /**
     * Inverse of writeTimeStamp, truncated to whole milliseconds: 1 second past the epoch shift
     * with fraction 2,147,483,648 gives 1000 + 500 = 1,500.
     */
    public static long readTimeStamp(final SntpClient instance, final byte[] buffer, final int offset) {
        timber.log.Timber.v("readTimeStamp for a given offset: %d", offset);

        long seconds = instance.readUInt32(buffer, offset);
        long fraction = instance.readUInt32(buffer, offset + 4);
        timber.log.Timber.v("seconds without 1970 standard date: %d", seconds);
        timber.log.Timber.v("fraction with offset + 4: %d", fraction);
        return ((seconds - 0x83AA7E80L) * 1000) +
            ((fraction * 1000L) / 0x100000000L);
    }

    /*
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    public final long readUInt32(final byte[] buffer, final int offset) {
        timber.log.Timber.v("reading 32 bit for the offset... %d", offset);
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // Java bytes are signed, so each byte with its high bit set is mapped back into 128–255:
        // byte 0xFF reads as -1 and becomes 0x80 + 0x7F = 255.
        if ((b0 & 0x80) == 0x80) {
            b0 = 0x80 + (0x7F & b0);
        }
        if ((b1 & 0x80) == 0x80) {
            b1 = 0x80 + (0x7F & b1);
        }
        if ((b2 & 0x80) == 0x80) {
            b2 = 0x80 + (0x7F & b2);
        }
        if ((b3 & 0x80) == 0x80) {
            b3 = 0x80 + (0x7F & b3);
        }

        return ((long) b0 << 24) +
            ((long) b1 << 16) +
            ((long) b2 << 8) + b3;
    }
}
