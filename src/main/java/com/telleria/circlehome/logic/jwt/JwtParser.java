package com.telleria.circlehome.logic.jwt;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Reads the claims of a JWT's payload (no signature check: the token came from the sign-in SDK). */
public class JwtParser {

    /** The "exp" claim (seconds since the epoch) as text, or null when the token has none or is no JWT. */
    public String processExpiration(String jwt) {
        if (jwt == null) {
            return null;
        }
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            return claims.has("exp") ? claims.optString("exp") : null;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
