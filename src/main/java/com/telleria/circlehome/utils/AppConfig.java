package com.telleria.circlehome.utils;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;

import java.util.UUID;

/**
 * The admin app's stored identity, from the key/value store: its Circle server token ("vcToken",
 * as TokenStore reads it), its app id, the paired router's circle id and the router's local secret.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getToken(Context context) {
        return CircleDbHelper.instance(context).getValue("vcToken");
    }

    public static void storeToken(Context context, String token) {
        CircleDbHelper.instance(context).storeValue("vcToken", token);
    }

    /** This installation's id, made once and kept. */
    public static synchronized String getAppId(Context context) {
        CircleDbHelper db = CircleDbHelper.instance(context);
        String appId = db.getValue("appId");
        if (appId == null || appId.isEmpty()) {
            appId = UUID.randomUUID().toString();
            db.storeValue("appId", appId);
        }
        return appId;
    }

    /** The circle id of the paired router, as the router gave it at pairing. */
    public static String getCircleId(Context context) {
        return CircleDbHelper.instance(context).getValue("vccCircleId");
    }

    /** The secret the router gave for calls on the home network. */
    public static String getLocalSecret(Context context) {
        return CircleDbHelper.instance(context).getValue("localSecret");
    }

    /**
     * The hash that a token request proves the passcode with: SHA-256 (hex) of this app's id
     * followed by the passcode.
     */
    public static String getTokenHash(Context context, String passcode) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((getAppId(context) + passcode)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format(java.util.Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
