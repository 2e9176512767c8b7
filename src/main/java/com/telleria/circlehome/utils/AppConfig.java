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
}
