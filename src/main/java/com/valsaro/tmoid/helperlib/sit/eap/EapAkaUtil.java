/*
 * Static helpers: bytes to bits, a realm string from an IMSI's first six digits, and big-endian
 * packing of an int into a chosen byte count.
 */
package com.valsaro.tmoid.helperlib.sit.eap;

public class EapAkaUtil {

    public static int bytesToBitsLength(int length){
        return length * 8;
    }

    public static String getNaiRealm(String imsi) {
        if (imsi != null && imsi.length() > 6) {
            // The IMSI needs more than six digits, so 310260123456789 gives mcc 310 and mnc 260,
            // and shorter or null input gives null.
            String mcc = imsi.substring(0, 3);
            String mnc = imsi.substring(3, 6);
            return String.format("nai.epc.mnc%s.mcc%s.3gppnetwork.org", mnc, mcc);
        }
        return null;
    }

    // Big-endian encoding of value into expectedBytes bytes
    public static byte[] intToByteArray(int value, int expectedBytes) {
        if (expectedBytes > 0) {
            byte[] intBytes = new byte[expectedBytes];
            // Bytes above the count are dropped, so 0x1234 packed into one byte gives 0x34.
            for (int i=expectedBytes-1; i >= 0; i--) {
                intBytes[i] = (byte)(value & 0xFF);
                value = value >> 8;
            }
            return intBytes;
        }

        return null;
    }

    private EapAkaUtil() { }
}
