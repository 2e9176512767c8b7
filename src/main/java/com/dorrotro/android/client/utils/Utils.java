package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the UAF client.
 */
public final class Utils {

    /** The digest of the signing certificate a facet id is made from. */
    public enum Algorithm {
        SHA1("SHA-1"),
        SHA256("SHA-256");

        private final String digestName;

        Algorithm(String digestName) {
            this.digestName = digestName;
        }
    }

    private static final String logTag = Utils.class.getSimpleName();

    private Utils() {
    }

    /**
     * The facet id of an installed app: "android:apk-key-hash:" and the base64 (no padding) digest
     * of its first signing certificate. Null when the package is unknown or has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String computeFacetID(Context context, String packageName, Algorithm algorithm) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance(algorithm.digestName);
            byte[] hash = digest.digest(signatures[0].toByteArray());
            return "android:apk-key-hash:" + Base64.encodeToString(hash, Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger.e(logTag, "Failed to compute the facet id of " + packageName, e);
            return null;
        }
    }
}
