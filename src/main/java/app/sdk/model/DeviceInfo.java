/*
 * Builds the device details that SdkRequest carries. The constructor URL-encodes the manufacturer.
 * On first use it also derives a device ID and stores it in shared preferences, so later
 * constructions reuse the stored ID.
 */
package app.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import app.config.Charsets;
import app.config.HashAlgorithm;
import app.util.DateFormatter;
import com.google.gson.annotations.Expose;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {
    /**
     * Falls back to Android_Device when UTF-8 encoding is reported as unsupported.
     */
    @Expose
    public String manufacturer;


    public DeviceInfo(Context context) {
        try {
            this.manufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
        } catch (final UnsupportedEncodingException ex) {
            this.manufacturer = "Android_Device";
        }
        try {
            URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (final UnsupportedEncodingException ex2) {
        }

        // Mode 0 is private mode. A missing key and a stored empty string both trigger generation.
        final SharedPreferences pref = context.getSharedPreferences("AppSDKPreferences", 0);
        if (pref.getString("DEVICE_ID", "").isEmpty()) {
            // The device ID is a hash of the Android ID and the app hash.
            final String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // A null Android ID is appended as the text null, so hashing still runs.
            final StringBuilder android_id_ = new StringBuilder();
            android_id_.append(android_id);
            android_id_.append(DateFormatter.getAppHash(context, null, HashAlgorithm.SHA256));
            MessageDigest sha256 = null;
            try {
                sha256 = MessageDigest.getInstance("SHA256");
            } catch (final NoSuchAlgorithmException e) {
                throw new IllegalStateException("Failed to calculate the Device ID", e);
            }
            sha256.update(android_id_.toString().getBytes(Charsets.utf8));
            // Flags 8|2|1 are URL_SAFE, NO_WRAP and NO_PADDING. The 32-byte digest becomes one
            // 43-character line.
            final String hashValue = Base64.encodeToString(sha256.digest(), 8 | 2 | 1);
            // apply() updates memory at once and writes to disk asynchronously.
            pref.edit().putString("DEVICE_ID", hashValue).apply();
        }
        final String osVersion = Build.VERSION.RELEASE;
    }
}
