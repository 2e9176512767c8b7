package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.webkit.CookieManager;

/**
 * Reads the web view's cookies of one site.
 */
public class CookieWatcher {

    private final String url;

    public CookieWatcher(String url) {
        this.url = url;
    }

    /**
     * @return true when the site has a cookie of that name
     */
    public boolean hasCookie(String name) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            return false;
        }
        for (String cookie : cookies.split(";")) {
            if (cookie.trim().startsWith(name + "=")) {
                return true;
            }
        }
        return false;
    }
}
