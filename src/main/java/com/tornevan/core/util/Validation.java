/*
 * Static checks for user input, namely emails, names, passcodes, phone numbers, SSIDs and URLs,
 * plus percent-encoding of characters special in URL queries. Most checks start from
 * isNotNullOrEmpty, which rejects null and whitespace-only text. Results are booleans, except for
 * names, which return an Error saying why they fail.
 */
package com.tornevan.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.telleria.circlehome.utils.Logger2;

public class Validation {
    private static final String TAG = Validation.class.getCanonicalName();

    /**
     * Only isValidName returns this, choosing NULL_EMPTY or TOO_LONG before OK.
     */
    public enum Error {
        OK,
        NULL_EMPTY,
        TOO_LONG
    }

    public static boolean isNotNullOrEmpty(String data) {
        // Trimming is only used for the test: "  " fails, while " a " passes and is not altered.
        return ((data != null) && (data.trim().length() > 0));
    }

    public static boolean isValidEmail(String email) {
        boolean isValid = true;
        if (!isNotNullOrEmpty(email)) {
            Logger2.d(TAG, "isValidEmail is null or empty");
            return (false);
        }

        // local part, '@', domain ending in a TLD of at least two letters
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        if (!email.matches(regex)) {
            Logger2.d(TAG, "isValidEmail regex error");
            return (false);
        }

        String[] fields = email.split("@");
        if (fields.length != 2) {
            Logger2.d(TAG, "isValidEmail split @ error");
            return (false);
        }
        if (fields[1].contains("..")) {
            Logger2.d(TAG, "isValidEmail contains ..");
            return (false);
        }

        return (isValid);
    }

    public static Error isValidName(String firstName) {
        Error e = Error.OK;
        if (!isNotNullOrEmpty(firstName)) {
            e = Error.NULL_EMPTY;
        } else if (firstName.length() > 64) {
            e = Error.TOO_LONG;
        }
        Logger2.d(TAG, firstName + "isValidName? " + e);
        return (e);
    }

    public static boolean isValidPasscode(String passcode) {
        // Short-circuiting reaches charAt only when the length is exactly 4; "0123" passes and
        // "12a4" fails.
        boolean isValid = isNotNullOrEmpty(passcode) &&
            (passcode.length() == 4) &&
            Character.isDigit(passcode.charAt(0)) &&
            Character.isDigit(passcode.charAt(1)) &&
            Character.isDigit(passcode.charAt(2)) &&
            Character.isDigit(passcode.charAt(3));

        return (isValid);
    }

    public static boolean isValidPhone(String phoneNumber) {
        boolean isValid = false;
        if (phoneNumber == null) {
            return isValid;
        }
        phoneNumber = phoneNumber.trim();
        if (phoneNumber.isEmpty()) {
            return isValid;
        }

        // skip the first character
        phoneNumber = phoneNumber.substring(1);

        // remove non-word chars
        phoneNumber = phoneNumber.replaceAll("\\W", "");
        // must be at least 5 digits
        isValid = (phoneNumber.length() >= 5) && (phoneNumber.matches("\\d+"));

        return isValid;
    }

    public static boolean isValidSSID(String ssid) {
        return (isNotNullOrEmpty(ssid));
    }

    public static boolean isValidURL(String url) {
        // e.g. "example.com"
        String fixedUrl = url.trim();
        // A URL passes only if it is longer than two characters, contains a dot, has no space, has
        // a first dot that is not its last character, and has fewer than three dots. "example.com"
        // passes, while "a.b.c.d" and "abc." fail.
        int dotCount = 0;
        for (int i = 0; i < fixedUrl.length(); i++) {
            if (fixedUrl.charAt(i) == '.') {
                dotCount++;
            }
        }
        return (isNotNullOrEmpty(fixedUrl)) &&
            (fixedUrl.length() > 2) &&
            fixedUrl.contains(".") &&
            (! fixedUrl.contains(" ")) &&
            (fixedUrl.indexOf(".") != (fixedUrl.length() - 1)) &&
            (dotCount < 3);
    }

    public static String sanitizeKey(String key) {
        String percent = "%25";
        String question = "%3F";
        String ampersand = "%26";
        String equals = "%3D";
        String hash = "%23";
        String space = "%20";
        String newKey;
        try {
            // If the charset is rejected, the hard-coded codes above stay in use; space keeps
            // "%20" because URLEncoder would turn it into "+".
            percent = URLEncoder.encode("%", "US-ASCII");
            question = URLEncoder.encode("?", "US-ASCII");
            ampersand = URLEncoder.encode("&", "US-ASCII");
            equals = URLEncoder.encode("=", "US-ASCII");
            hash = URLEncoder.encode("#", "US-ASCII");
        } catch (UnsupportedEncodingException ife) {
            Logger2.w(TAG, "", ife);
        }
        Logger2.d(TAG, "{%, ?, &, =, #, ' '}");
        Logger2.d(TAG, String.format("code: {%s, %s, %s, %s, %s, %s}", percent, question, ampersand, equals, hash, space));
        // "%" must be replaced first, or the "%" inside codes added later, such as "%3F", would
        // become "%253F"; for example "a b?c" becomes "a%20b%3Fc".
        newKey = (key.replace("%", percent)
                .replace("?", question)
                .replace("&", ampersand)
                .replace("=", equals)
                .replace("#", hash)
                .replace(" ", space));
        Logger2.d(TAG, String.format("sanitizeKey {%s, %s}", key, newKey));

        return (newKey);
    }
}
