package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Validation;
import com.valsaro.commonssdk.models.a;

/**
 * The signed-in carrier ID account's details, kept in the key/value store where the admin
 * sign-in (TmoLoginUtils) reads them: its carrier ID ("tmoId"), billing account number
 * ("tmoBAN") and ID token ("tmoIdToken").
 */
public final class UserInfoHelper {

    private UserInfoHelper() {
    }

    /** Stores the account's carrier ID and billing account number that the token carries. */
    public static void updateUserInfoDetails(Context context, a accessToken) {
        KeyValueStore kvStore = CircleDbHelper.instance(context);
        if (Validation.isNotNullOrEmpty(accessToken.getTmobileId())) {
            kvStore.storeValue("tmoId", accessToken.getTmobileId());
        }
        if (Validation.isNotNullOrEmpty(accessToken.getBan())) {
            kvStore.storeValue("tmoBAN", accessToken.getBan());
        }
    }

    /** The token's ID token (the bearmode JWT), also kept for later look-ups; null when it has none. */
    public static String getJWTFromAccessToken(Context context, a accessToken) {
        String jwt = accessToken.getIdToken();
        if (Validation.isNotNullOrEmpty(jwt)) {
            CircleDbHelper.instance(context).storeValue("tmoIdToken", jwt);
        }
        return jwt;
    }
}
