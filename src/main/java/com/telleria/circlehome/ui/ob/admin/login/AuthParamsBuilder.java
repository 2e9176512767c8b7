package com.telleria.circlehome.ui.ob.admin.login;

import android.content.Context;

import com.telleria.circlehome.logic.MixpanelHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The parameters of the admin's Circle sign-in (LoginFlowLauncher): the carrier ID's bearmode JWT and the device language. */
final class AuthParamsBuilder {

    private AuthParamsBuilder() {
    }

    static Map<String, String> getAuthParams(Context context, String bearmodeJwt) {
        Map<String, String> params = new HashMap<>();
        if (bearmodeJwt != null) {
            params.put("jwt", bearmodeJwt);
        }
        Locale locale = MixpanelHelper.getCurrentLocale(context);
        params.put("language", locale == null ? "en" : locale.getLanguage());
        return params;
    }
}
