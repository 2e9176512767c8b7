// Stand-in for the obfuscated okhttp3.ResponseBody (z2.l0): wraps the served OkHttp 4.12 ResponseBody.
package z2;

import java.io.IOException;
import java.io.InputStream;

public class l0 implements java.io.Closeable {
    public final okhttp3.ResponseBody real;

    public l0(okhttp3.ResponseBody real) {
        this.real = real;
    }

    public static l0 wrap(okhttp3.ResponseBody real) {
        return real == null ? null : new l0(real);
    }

    /** byteStream(). */
    public final InputStream a() {
        return real.byteStream();
    }

    /** charStream(). */
    public final java.io.Reader c() {
        return real.charStream();
    }

    /** contentLength(). */
    public long d() {
        return real.contentLength();
    }

    /** string(). */
    public final String g() throws IOException {
        return real.string();
    }

    @Override
    public void close() {
        real.close();
    }
}
