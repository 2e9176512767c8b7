/*
 * Builds HttpCommand objects for the unit's local API through one factory instance created on
 * first use. The overloads fill in defaults one step at a time: no params, then the host from
 * hotspotAddress(), then no POST params, then no circuit breaker. Each chain ends in the abstract
 * method that HWCmdFactoryV1 implements. Every command built carries api=1.0, the stored token
 * when there is one, the caller's GET params in order, any POST body, port 4567 and 30000 ms
 * timeouts.
 */
package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.utils.Logger;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.net.HttpCommand;
import com.tornevan.core.net.MultipartParam;
import com.tornevan.core.util.Validation;
import com.telleria.circlehome.model.app.auth.TokenStore;
import lib.common.async.exec.CircuitBreaker;
import lib.common.net.http.DefaultResponseHandler;
import lib.common.async.exec.ResetUtils;
import lib.common.net.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public abstract class HWCmdFactory {
    public static final String TAG = HWCmdFactory.class.getCanonicalName();
    /**
     * The handler list passed to every circuit breaker the factory requests; it holds one
     * DefaultResponseHandler.
     */
    public static final List<ResponseHandler> defaultHandlers;
    private static HWCmdFactoryV1 cmdFactoryV1;

    static {
        defaultHandlers = new ArrayList<ResponseHandler>();
        defaultHandlers.add(new DefaultResponseHandler());
        cmdFactoryV1 = null;
    }

    /**
     * Created on the first call; later calls return the same instance, so getInstance always
     * yields an HWCmdFactoryV1.
     */
    private static HWCmdFactoryV1 getCmdFactoryV1() {
        if (cmdFactoryV1 == null) {
            cmdFactoryV1 = new HWCmdFactoryV1();
        }
        return cmdFactoryV1;
    }

    public static HWCmdFactory getInstance() {
        return getCmdFactoryV1();
    }

    /**
     * The router's address on its own hotspot, unless the setting homebase.hotspot.address points
     * it elsewhere (this machine, where the router's stand-in answers).
     */
    public static String hotspotAddress() {
        return System.getProperty("homebase.hotspot.address", "10.123.234.1");
    }

    public HttpCommand createCommand(final Context context,
                                     final String cmd) {
        return createCommand(context, cmd, null);
    }

    public HttpCommand createCommand(final Context context,
                                     final String cmd, final MultipartParam[] args) {
        return createCommand(context, cmd, hotspotAddress(), args);
    }

    public HttpCommand createCommand(final Context context,
                                     final String cmd, final String host, final MultipartParam[] args) {
        return createCommand(context, cmd, host, args, null);
    }

    public HttpCommand createCommand(final Context context,
                                     final String cmd, final String host, final MultipartParam[] params,
                                     final MultipartParam[] paramsPost) {
        return createCommand(context, cmd, host, params,
                paramsPost, false);
    }

    public abstract HttpCommand createCommand(final Context context,
                                              final String cmd, final String host, final MultipartParam[] params,
                                              final MultipartParam[] paramsPost, boolean useCircuitBreaker);

    private static class HWCmdFactoryV1 extends HWCmdFactory {
        private String apiVersion = "1.0";

        @Override
        public HttpCommand createCommand(Context context, String cmd, String host,
                                         MultipartParam[] paramsGet,
                                         MultipartParam[] paramsPost, boolean useCircuitBreaker) {
            // The token is read from TokenStore on every call, so a token saved later is used by
            // the next command built.
            String tk = TokenStore.getToken(context);
            HttpCommand c = new HttpCommand() {
                @Override
                public SSLContext createSSLContext(byte[] certDerData, String serverName) {
                    // This anonymous command uses createCustomCertContext, while the
                    // net.HttpCommand subclass uses createDefaultTLSContext.
                    return SslContextFactory.createCustomCertContext(certDerData, serverName);
                }

                @Override
                public void setSSLSocketFactory() {
                    NetworkUtils2.setSSLSocketFactory();
                }
            };
            HttpCommand.Builder b = new HttpCommand.Builder();
            b.setCommand(cmd);
            b.addParam("api", apiVersion);

            // api comes first and the stored token second, both ahead of the caller's params.
            if (Validation.isNotNullOrEmpty(tk)) {
                b.addParam("token", tk);
            }

            if (paramsGet != null) {
                for (int i = 0; i < paramsGet.length; i++) {
                    b.addParam(paramsGet[i].name(), paramsGet[i].value(),
                            paramsGet[i].encode());
                }
            }

            if (paramsPost != null) {
                for (int i = 0; i < paramsPost.length; i++) {
                    b.addPostParam(paramsPost[i]);
                }
                // Runs whenever paramsPost is non-null, even for an empty array.
                c.setPostStr(b.getPostStr(true), true);
            }
            c.setHostAddr(host);
            c.setUrl(b.getCommandStr());
            if (useCircuitBreaker) {
                // The breaker comes from ResetUtils.instance for this host with the shared
                // defaultHandlers.
                CircuitBreaker circBreaker = ResetUtils.instance(host,
                        defaultHandlers, false);
                c.setCircuitBreaker(circBreaker);
            }
            // Port and timeouts are fixed here; callers that need other timeouts override them
            // after creation, as queryWiFi and updateWiFi do.
            c.setPort(4567);
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);

            Logger.d(TAG, "createCommand: " + cmd);

            return c;
        }
    }
}
