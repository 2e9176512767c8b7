package com.tornevan.circlego.logic;

import android.content.Context;

import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.core.util.Logger2;

import lib.common.core.async.AsyncCallback;

/**
 * Keeps this phone's Circle Go token under the current mechanism: "gotoken" in the Circle Go
 * store. A token that an older version kept under "token" is moved there once, when no current
 * token exists.
 */
public final class TokenManager {
    private static final String TAG = TokenManager.class.getCanonicalName();

    /** The one manager; callers also reach it as TokenManager.instance. */
    public static final TokenManager instance = new TokenManager();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return instance;
    }

    public void upgradeAppTokenMechanism(Context context) {
        upgradeAppTokenMechanism(context, null);
    }

    /** The callback hears "upgraded" when a token was moved, "current" otherwise. */
    public void upgradeAppTokenMechanism(Context context, AsyncCallback<String> callback) {
        CircleGoDB db = CircleGoDB.instance(context.getApplicationContext());
        String result = "current";
        String token = db.getValue("gotoken");
        if (token == null || token.isEmpty()) {
            String legacyToken = db.getValue("token");
            if (legacyToken != null && !legacyToken.isEmpty()) {
                Logger2.d(TAG, "upgradeAppTokenMechanism moving the older token");
                db.storeValue("gotoken", legacyToken);
                db.deleteValue("token");
                result = "upgraded";
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
