package com.telleria.circlehome.model;

import android.content.Context;

import org.json.JSONObject;

/** The admin's contact details, as the server's contact answer ("contact" object) gives them. */
public final class AdminAccounts {

    private AdminAccounts() {
    }

    /** Copies the answer's contact fields into the cached admin account info. */
    public static void refreshAdminAccountInfo(Context context, JSONObject jobj) {
        JSONObject contact = jobj.optJSONObject("contact");
        if (contact == null) {
            contact = jobj;
        }
        AdminAccountInfo info = CacheMediator.getInstance().sAdminAccountInfo;
        if (contact.has("name")) info.name = contact.optString("name");
        if (contact.has("email")) info.email = contact.optString("email");
        if (contact.has("cell")) info.phone = contact.optString("cell");
        if (contact.has("countryCode")) info.countryCode = contact.optString("countryCode");
    }
}
