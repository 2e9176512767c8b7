/*
 * Assembles the OkHttpClient used for HTTP traffic. It resolves the logging interceptor, socket
 * factory and hostname verifier from their providers, applies one resource-defined timeout to
 * connect, read and write, and then tries to add TLS settings. The builder is changed step by step
 * and built once at the end, so any setting added after build() would not reach the returned
 * client.
 */
package app.log;

import android.content.Context;

import app.network.CustomHostnameVerifier;
import app.network.LenientTrustManager;
import app.network.NetworkSocketFactory;
import app.resources3.IntegerResources;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;


import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {

    public final LogTags moduleFactory;

    public final Provider<Context> contextProvider;

    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public final Provider<NetworkSocketFactory> socketFactoryProxyProvider;

    public final Provider<CustomHostnameVerifier> hostnameVerifierProvider;

    public OkHttpClientProvider(final LogTags moduleFactory,
                                final Provider<Context> contextProvider,
                                final Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                final Provider<NetworkSocketFactory> socketFactoryProxyProvider,
                                final Provider<CustomHostnameVerifier> hostnameVerifierProvider) {
        this.moduleFactory = moduleFactory;
        this.contextProvider = contextProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.socketFactoryProxyProvider = socketFactoryProxyProvider;
        this.hostnameVerifierProvider = hostnameVerifierProvider;
    }

    @Override
    public OkHttpClient get() {
        Context context = contextProvider.get();
        HttpLoggingInterceptor httpLoggingInterceptor = loggingInterceptorProvider.get();
        NetworkSocketFactory homeBaseSocketFactoryProxy = socketFactoryProxyProvider.get();
        CustomHostnameVerifier homeBaseHostnameVerifier = hostnameVerifierProvider.get();
        // Starts from the settings of a default client instance rather than from an empty Builder.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The integer resource is read as seconds and converted once. For example, 30 becomes
        // 30000 ms, and that one value drives all three timeouts below.
        Duration timeout = Duration.ofSeconds(context.getResources().getInteger(IntegerResources.http_timeout_in_seconds));
        long timeoutMillis = timeout.toMillis();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(timeoutMillis, unit);
        builder.readTimeout(timeout.toMillis(), unit);
        builder.writeTimeout(timeout.toMillis(), unit);
        // Raw sockets come from the injected NetworkSocketFactory; for HTTPS, OkHttp layers the
        // SSL socket factory set below on top of those sockets.
        builder.socketFactory(homeBaseSocketFactoryProxy);
        // Added as an application interceptor, so it sees each call once, regardless of redirects
        // or retries handled inside OkHttp.
        builder.addInterceptor(httpLoggingInterceptor);
        // TLS setup failures are logged and the client is built without it
        try {
            LenientTrustManager trustManager = new LenientTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom select the platform defaults, leaving
            // certificate acceptance to the LenientTrustManager passed here.
            sslContext.init(null, new LenientTrustManager[]{trustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // OkHttp takes the trust manager alongside the socket factory; passing the same
            // instance that went into init keeps the two consistent.
            builder.sslSocketFactory(socketFactory, trustManager);
            builder.hostnameVerifier(homeBaseHostnameVerifier);
        } catch (Exception e) {
            // sslSocketFactory and hostnameVerifier are the last calls in the try, so a failure at
            // getInstance or init leaves both at OkHttp's defaults.
            timber.log.Timber.e(e);
        }
        return builder.build();
    }

}
