// Stand-in for the obfuscated okhttp3.Interceptor (z2.b0): a served OkHttp 4.12 Interceptor written against the wrappers.
package z2;

import java.io.IOException;

public interface b0 extends okhttp3.Interceptor {
    k0 intercept(a chain) throws IOException;

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return intercept(new a(chain)).real;
    }

    /** Interceptor.Chain. */
    final class a {
        public final okhttp3.Interceptor.Chain real;

        public a(okhttp3.Interceptor.Chain real) {
            this.real = real;
        }

        /** proceed(request). */
        public k0 a(g0 request) throws IOException {
            return new k0(real.proceed(request.toReal()));
        }

        /** request(). */
        public g0 e() {
            return new g0(real.request());
        }
    }
}
