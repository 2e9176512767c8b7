/*
 * Answers biometric questions about the device using PackageManager features, FingerprintManager
 * enrollment, the canAuthenticate result of b.from(context), and the feature switches in
 * RunTimeVariables. getBioMetricType and getPreferredBioMetricType produce BiometryType names as
 * strings, which TemplateId compares against. isBiometricAvailable combines isFingerprintEnabled
 * and isFaceIdEnabled. Face is offered only when fingerprint is not both supported and enrolled,
 * so fingerprint wins whenever both could be used.
 */
package com.valsaro.commonssdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.biometric.b;

import auth.feature.AuthFeature;
import com.valsaro.commonssdk.models.RunTimeVariables;

public final class BasUtils {

    private BasUtils() {
    }

    /**
     * Builds a comma-joined list from hardware features, not from enrollment. Traces: fingerprint
     * plus iris or face gives "FingerPrint,FaceId"; only iris or face gives "FaceId"; only
     * fingerprint gives "FingerPrint"; neither gives an empty string.
     */
    public static String getBioMetricType(Context context) {

        String value1, value2;
        value1 = value2 = "";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            value1 = BiometryType.FingerPrint.toString();
        }

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) ||
                packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
        ) {
            value2 = BiometryType.FaceId.toString();
        }

        return !value2.isEmpty() ? value1 + (!value1.isEmpty() ? "," + value2 : value2) : value1;
    }

    /**
     * A comma means both types were found, and FingerPrint is chosen; otherwise the single name or
     * the empty string passes through unchanged.
     */
    public static String getPreferredBioMetricType(Context context) {
        String bioType = getBioMetricType(context);
        return bioType.contains(",") ? BiometryType.FingerPrint.toString() : bioType;
    }

    public static boolean hasDualBioMetricTypes(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) && (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) || packageManager.hasSystemFeature(PackageManager.FEATURE_FACE));
    }

    public static boolean hasEnrolledFingerPrints(Context context) {
        // FingerprintManager is requested only from API 23 (M) on; older versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(FingerprintManager.class);
            return fingerprintManager.hasEnrolledFingerprints();
        }
        return false;
    }

    // 0: biometric authentication is possible
    private static boolean isAnyBioAvailable(Context context) {
        return b.from(context).canAuthenticate() == 0;
    }

    // 0: authentication possible, 11: hardware present but nothing enrolled
    public static boolean isBioCapabale(Context context) {
        int bioState = b.from(context).canAuthenticate();
        return bioState == 0 || bioState == 11;
    }

    /**
     * On a device with both fingerprint and iris or face hardware, only fingerprint enrollment
     * counts, so an enrolled face alone gives false. Otherwise a canAuthenticate result of 0 is
     * required.
     */
    public static boolean isBioEnrolled(Context context) {
        if(hasDualBioMetricTypes(context)){
            return hasEnrolledFingerPrints(context);
        }
        return b.from(context).canAuthenticate() == 0;
    }

    public static boolean isBiometricAvailable(Context context) {
        return isFingerprintEnabled(context) || isFaceIdEnabled(context);
    }

    private static boolean isFaceIdCapable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) || packageManager.hasSystemFeature(PackageManager.FEATURE_FACE));
    }

    private static boolean isFaceIdConfigEnabled() {
        return RunTimeVariables.getInstance().configServiceEnabled(AuthFeature.BIO_FACE);
    }

    /**
     * Example: fingerprint hardware with an enrolled finger makes the first clause false, so face
     * is off whatever the rest says. With no enrolled finger, face still needs API 29 (Q), iris or
     * face hardware, a canAuthenticate result of 0, and a BIO_FACE switch that is absent or true.
     */
    public static boolean isFaceIdEnabled(Context context) {
        return (!isFingerprintCapable(context) || !isFingerprintAvailable(context))
                && isFaceIdCapable(context)
                && isAnyBioAvailable(context)
                && isFaceIdConfigEnabled();
    }

    private static boolean isFingerPrintConfigEnabled() {
        return RunTimeVariables.getInstance().configServiceEnabled(AuthFeature.BIO_FINGER_PRINT);
    }

    private static boolean isFingerprintAvailable(Context context) {
        return hasEnrolledFingerPrints(context);
    }

    private static boolean isFingerprintCapable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public static boolean isFingerprintEnabled(Context context) {
        // All three must hold; an absent BIO_FINGER_PRINT switch counts as enabled.
        return isFingerprintCapable(context) && isFingerprintAvailable(context) && isFingerPrintConfigEnabled();
    }

    public enum BiometryType {
        FaceId,
        FingerPrint;
    }

}
