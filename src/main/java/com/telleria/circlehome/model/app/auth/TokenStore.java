package com.telleria.circlehome.model.app.auth;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;

/** The admin's Circle server token, kept in the key/value store under "vcToken". */
public final class TokenStore {

    private TokenStore() {
    }

    public static String getToken(Context context) {
        return CircleDbHelper.instance(context).getValue("vcToken");
    }

    public static boolean hasToken(Context context) {
        String token = getToken(context);
        return token != null && !token.isEmpty();
    }
}
