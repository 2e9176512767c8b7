package app.auth.sim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.config.HashAlgorithm;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.UnknownSystemException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shared helpers of the sign-in and drive SDK code: hex and hash helpers, SIM and device
 * identifiers, error wrapping, and the counters that number the trip enums' values.
 */
public final class SdkUtil {

    /** Next value of each trip enum; each enum numbers its constants from its counter in order. */
    public static int pendingCount;
    public static int lastErrorCode;
    public static int sampleRate;
    public static int retryCount;
    public static int statusCode;
    public static int bufferSize;
    public static int scanIntervalSec;
    public static int sessionState;

    private SdkUtil() {
    }

    /** Returns the throwable itself when it already is an SDK exception, else wraps it. */
    public static ASDKException wrapAsAsdkException(Throwable throwable) {
        if (throwable instanceof ASDKException) {
            return (ASDKException) throwable;
        }
        String message = throwable == null ? null : throwable.getMessage();
        UnknownSystemException wrapped = new UnknownSystemException(message);
        if (throwable != null) {
            wrapped.initCause(throwable);
        }
        return wrapped;
    }

    /** Lower-case hex digest of the UTF-8 bytes of value (an empty string for null). */
    public static String hash(HashAlgorithm algorithm, String value) {
        String name = algorithm == HashAlgorithm.SHA1 ? "SHA-1" : "SHA-256";
        try {
            MessageDigest digest = MessageDigest.getInstance(name);
            byte[] bytes = digest.digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            return bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Upper-case hex of the bytes, two characters a byte. */
    public static String bytesToHex(byte[] bytes) {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
        }
        return builder.toString();
    }

    /** Bytes of a hex string of even length, either case. */
    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length - 1; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /** The line's phone number, or null when it is unknown or not readable. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The device's IMEI, or null when it is unknown or not readable. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether the app may watch the network to register a worker for the next Wi-Fi connection. */
    public static boolean canRegisterWifiWorker(Context context) {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The kinds of biometric reader getBiometricTypeName names. */
    public enum BiometricType { FingerPrint, Face, None }

    /** The instant the given epoch milliseconds name. */
    public static java.util.Date longToDate(long millis) {
        return new java.util.Date(millis);
    }

    /** Writes an error line to the log under the given tag. */
    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /** Writes a warning line to the log under the given tag. */
    public static void logWarning(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** The name of the device's biometric reader: FingerPrint, Face or None. */
    public static String getBiometricTypeName(Context context) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT)) {
            return BiometricType.FingerPrint.toString();
        }
        if (packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_FACE)) {
            return BiometricType.Face.toString();
        }
        return BiometricType.None.toString();
    }
}
