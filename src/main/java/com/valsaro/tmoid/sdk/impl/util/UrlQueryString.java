package com.valsaro.tmoid.sdk.impl.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits the query of a URL into its decoded parameters, in the order they appear.
 */
public class UrlQueryString {

    public Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            String key = idx > 0 ? pair.substring(0, idx) : pair;
            String value = idx > 0 && pair.length() > idx + 1 ? pair.substring(idx + 1) : "";
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
