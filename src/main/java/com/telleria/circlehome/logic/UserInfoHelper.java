package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Validation;
import auth.feature.AuthToken;

/**
 * The signed-in carrier ID account's details, kept in the key/value store where the admin
 * sign-in (TmoLoginUtils) reads them: its carrier ID ("tmoId"), billing account number
 * ("tmoBAN") and ID token ("tmoIdToken").
 */
public final class UserInfoHelper {

    private UserInfoHelper() {
    }

    /** Stores the account's carrier ID that the token carries (the sign-in SDK's token names no billing account number). */
    public static void updateUserInfoDetails(Context context, AuthToken accessToken) {
        KeyValueStore kvStore = CircleDbHelper.instance(context);
        if (Validation.isNotNullOrEmpty(accessToken.getTmobileId())) {
            kvStore.storeValue("tmoId", accessToken.getTmobileId());
        }
    }

    /** The token's ID token (the bearmode JWT), also kept for later look-ups; null when it has none. */
    public static String getJWTFromAccessToken(Context context, AuthToken accessToken) {
        String jwt = accessToken.getFirstIdToken().get("id_token.basic");
        if (Validation.isNotNullOrEmpty(jwt)) {
            CircleDbHelper.instance(context).storeValue("tmoIdToken", jwt);
        }
        return jwt;
    }
}
