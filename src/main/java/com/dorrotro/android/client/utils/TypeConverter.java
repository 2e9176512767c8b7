package com.dorrotro.android.client.utils;

/**
 * Conversions between byte arrays and their text forms.
 */
public final class TypeConverter {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private TypeConverter() {
    }

    /** Upper-case hexadecimal, two digits per byte; null gives null. */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            hex[i * 2] = HEX_DIGITS[value >>> 4];
            hex[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(hex);
    }
}
