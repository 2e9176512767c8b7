package com.tornevan.common.net;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** Network helpers shared by the router commands. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** Installs the platform's default TLS socket factory for HTTPS connections opened next. */
    public static void setSSLSocketFactory() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
