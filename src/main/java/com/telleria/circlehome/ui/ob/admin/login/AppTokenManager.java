package com.telleria.circlehome.ui.ob.admin.login;

import android.app.Activity;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.model.KeyValueStore;

/**
 * Keeps the admin's app token under the current mechanism: the token store's "vcToken". A token
 * left by the older sign-in under "tmoIdToken" is moved there once, when no current token exists.
 */
public final class AppTokenManager {
    private static final String TAG = AppTokenManager.class.getCanonicalName();
    private static final AppTokenManager INSTANCE = new AppTokenManager();

    private AppTokenManager() {
    }

    public static AppTokenManager getInstance() {
        return INSTANCE;
    }

    public void upgradeAppTokenMechanism(Activity activity) {
        KeyValueStore store = CircleDbHelper.instance(activity.getApplicationContext());
        if (TokenStore.hasToken(activity)) {
            return;
        }
        String legacyToken = store.getValue("tmoIdToken");
        if (legacyToken != null && !legacyToken.isEmpty()) {
            Logger2.d(TAG, "upgradeAppTokenMechanism moving the older token");
            store.storeValue("vcToken", legacyToken);
        }
    }
}
