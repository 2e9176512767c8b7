// Stand-in for the obfuscated okhttp3.logging.HttpLoggingInterceptor (z2.q0.a): hands on to the served logging-interceptor 4.12.
package z2.q0;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;

public final class a implements okhttp3.Interceptor {
    private final HttpLoggingInterceptor real;
    /** level. */
    public volatile a_2 b_4 = a_2.NONE;

    public a(b logger) {
        this.real = new HttpLoggingInterceptor(logger::log);
        real.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    /** setLevel(level). */
    public final void c(a_2 level) {
        b_4 = level;
        real.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return real.intercept(chain);
    }

    /** HttpLoggingInterceptor.Level. */
    public enum a_2 {
        NONE, BASIC, HEADERS, BODY
    }

    /** HttpLoggingInterceptor.Logger. */
    public interface b {
        void log(String message);
    }

    /** HttpLoggingInterceptor.Logger, as the Java callers name it. */
    public interface b_2 extends b {
    }
}
