/*
 * Extends the core HttpCommand with its own redirect handling, a circuit breaker that attaches
 * only after onboarding, and the default TLS context. A 301 is turned into a small JSON text
 * naming the redirect host, which is returned. A 307 switches this command to the new host, saves
 * that host, and executes again. Both paths apply only when the connection does not follow
 * redirects itself.
 */
package com.telleria.circlehome.net;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.model.KeyValueStore;
import lib.common.async.exec.CircuitBreaker;

import java.net.HttpURLConnection;
import java.util.Locale;

import javax.net.ssl.SSLContext;

public class HttpCommand extends com.tornevan.core.net.HttpCommand {

    private static final String TAG4 = HttpCommand.class.getCanonicalName();

    @Override
    public SSLContext createSSLContext(byte[] certDerData) {
        // With no server name given, an empty one is passed on.
        return createSSLContext(certDerData, "");
    }

    @Override
    protected String handleRedirect(int statusCode, HttpURLConnection connection2) {
        String resp = null;
        if(statusCode == 301 && !connection2.getInstanceFollowRedirects()) {   // permanent redirect
            String redirectLocation = connection2.getHeaderField("Location");
            Logger.d(TAG4, "perm redirectLocation: " + redirectLocation);
            String redirectHost;
            try {
                redirectHost = redirectLocation.split("/")[2].split(":")[0];
            }
            catch(Exception e) {
                Logger.w(TAG4, "error parsing host from " + redirectLocation);
                return resp;
            }
            resp = String.format(Locale.ENGLISH, "{\n" + "\"%s\":\"%s\"," + "\n" +
                    "\"%s\":\"%s\"\n}", "result", "redirect",
                    "redirectLocation", redirectHost);
            Logger.d(TAG4, "resp: " + resp);
            return resp;

        }

        if(statusCode == 307 && !connection2.getInstanceFollowRedirects()) {  // temporary redirect
            String redirectLocation = connection2.getHeaderField("Location");
            Logger.d(TAG4, "temp redirectLocation: " + redirectLocation);
            try {
                String redirectHost = redirectLocation.split("/")[2].split(":")[0];

                // The host is changed and stored before executeAgain, so the repeated request and
                // later readers of circleIpAddr use the new address.
                this.setHostAddr(redirectHost);
                Logger.d(TAG4,"temp redirectHost: "+redirectHost);

                KeyValueStore kv = CircleDbHelper.instance(CircleHomeApplication.appContext);
                kv.storeValue("remoteAddr", redirectHost);
                kv.storeValue("circleIpAddr", redirectHost);

                executeAgain();
            }
            catch(Exception e) {
                Logger.w(TAG4, "error parsing host from " + redirectLocation);
            }
        }
        // After a 307, and for every other status code, null is returned.
        return resp;
    }

    @Override
    public void setCircuitBreaker(CircuitBreaker circBreaker) {
        // Before onboarding is complete, the breaker is silently dropped and the command runs
        // without one.
        if (AppUtils.isOnBoardingComplete(CircleHomeApplication.appContext)) {
            super.setCircuitBreaker(circBreaker);
        }
    }

    @Override
    public void setSSLSocketFactory() {
        NetworkUtils2.setSSLSocketFactory();
    }

    @Override
    public SSLContext createSSLContext(byte[] certDerData, String serverName) {
        return SslContextFactory.createDefaultTLSContext(certDerData, serverName);
    }
}
