package app.auth.jwt;

/**
 * This class encapsulates an NTP timestamp.
 */
@Deprecated
public class NtpTime {
    public long seconds;

    /**
     * Reads four bytes as a big-endian unsigned integer
     */
    public final long readUnsignedInt(byte[] buffer, int offset) {
        long result = 0;

        for (int i = 0; i < 4; i++) {
            int b = buffer[offset + i];
            // Bytes sign-extend, so this maps -128..-1 back to 128..255, e.g. 0xFF read as -1
            // becomes 255.
            if ((b & 0x80) == 128) b = (b & 0x7f) + 128;

            result = result << 8;
            result += (long) b;
        }

        return result;
    }

    /**
     * Reads an NTP timestamp as milliseconds since January 1, 1970
     */
    public final long readTimestamp(byte[] buffer, int offset) {
        // 2208988800 seconds lie between the NTP epoch (1900) and 1970
        long seconds = readUnsignedInt(buffer, offset) - 2208988800L;
        // The second word is a fraction of a second in units of 2^-32, so 0x80000000 gives 500 ms.
        long milliseconds = 1000 * readUnsignedInt(buffer, offset + 4) / 0x100000000L;

        return seconds * 1000 + milliseconds;
    }

    /**
     * time is ms since 1970. Only three fraction bytes are written, and the last byte is random.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000;
        seconds += 2208988800L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // The ms part × 2^32 / 1000, e.g. 500 ms gives 0x80000000.
        long fraction = ((time - (time / 1000 * 1000)) * 0x100000000L / 1000);
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // Random data
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }
}
