package com.valsaro.tmoid.helperlib.sit.http;

import android.net.Uri;

/**
 * Helpers for the URLs of the SIT and push flows.
 */
public final class Util {

    private Util() {
    }

    /**
     * @return the decoded value of the query parameter key in url, or null when the URL is null
     * or has no such parameter
     */
    public static String getRequestIdValue(String url, String key) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(key);
    }
}
