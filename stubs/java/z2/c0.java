// Stand-in for the obfuscated okhttp3.MediaType (z2.c0): wraps the served OkHttp 4.12 MediaType.
package z2;

public final class c0 {
    public final okhttp3.MediaType real;

    public c0(okhttp3.MediaType real) {
        this.real = real;
    }

    /** MediaType.parse. */
    public static c0 c(String value) {
        okhttp3.MediaType m = okhttp3.MediaType.parse(value);
        return m == null ? null : new c0(m);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
