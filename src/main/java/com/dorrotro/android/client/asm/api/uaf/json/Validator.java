package com.dorrotro.android.client.asm.api.uaf.json;

import java.util.regex.Pattern;

/**
 * Format checks of UAF message fields.
 */
public final class Validator {

    /** An AAID: four hex digits of vendor id, '#', four hex digits of authenticator id. */
    private static final Pattern AAID = Pattern.compile("[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}");

    /** base64url without padding (the UAF encoding), standard base64 with padding also taken. */
    private static final Pattern BASE64 = Pattern.compile("[A-Za-z0-9_\\-+/]*={0,2}");

    private Validator() {
    }

    public static boolean isValidAAID(String aaid) {
        return aaid != null && AAID.matcher(aaid).matches();
    }

    /** The text must be base64 and its length within minLength..maxLength characters. */
    public static boolean isValidBase64Format(String value, int minLength, int maxLength) {
        if (value == null || value.length() < minLength || value.length() > maxLength) {
            return false;
        }
        return BASE64.matcher(value).matches();
    }
}
