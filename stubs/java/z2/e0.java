// Stand-in for the obfuscated okhttp3.OkHttpClient (z2.e0): builder fields as callers set them, building a served OkHttp 4.12 client.
package z2;

import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class e0 {
    public final okhttp3.OkHttpClient real;

    public e0() {
        this(new okhttp3.OkHttpClient());
    }

    public e0(okhttp3.OkHttpClient real) {
        this.real = real;
    }

    public e0(a builder) {
        this(builder.build());
    }

    /** newBuilder(). */
    public a b() {
        return new a(real);
    }

    /** OkHttpClient.Builder. */
    public static final class a {
        public final okhttp3.OkHttpClient.Builder real;
        /** authenticator. */
        public okhttp3.Authenticator g;
        /** socketFactory. */
        public SocketFactory p;
        /** routeDatabase (dropped when the socket factory changes). */
        public Object D;
        /** followRedirects. */
        public boolean h_3;
        /** followSslRedirects. */
        public boolean i;

        public a() {
            this(new okhttp3.OkHttpClient());
        }

        a(okhttp3.OkHttpClient from) {
            real = from.newBuilder();
            g = from.authenticator();
            p = from.socketFactory();
            h_3 = from.followRedirects();
            i = from.followSslRedirects();
        }

        okhttp3.OkHttpClient build() {
            if (g != null) {
                real.authenticator(g);
            }
            if (p != null) {
                real.socketFactory(p);
            }
            real.followRedirects(h_3);
            real.followSslRedirects(i);
            return real.build();
        }

        /** addInterceptor. */
        public final a a(okhttp3.Interceptor interceptor) {
            real.addInterceptor(interceptor);
            return this;
        }

        /** connectTimeout. */
        public final a b(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        /** eventListener. */
        public final a d(okhttp3.EventListener listener) {
            real.eventListener(listener);
            return this;
        }

        /** hostnameVerifier. */
        public final a e(HostnameVerifier verifier) {
            real.hostnameVerifier(verifier);
            return this;
        }

        /** readTimeout. */
        public final a f(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        /** sslSocketFactory. */
        public final a g(SSLSocketFactory factory, X509TrustManager trustManager) {
            real.sslSocketFactory(factory, trustManager);
            return this;
        }

        /** writeTimeout. */
        public final a h(long timeout, TimeUnit unit) {
            real.writeTimeout(timeout, unit);
            return this;
        }
    }
}
