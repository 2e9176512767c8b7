// Stand-in for the obfuscated okhttp3.HttpUrl (z2.a0): wraps the served OkHttp 4.12 HttpUrl.
package z2;

public final class a0 {
    public final okhttp3.HttpUrl real;
    /** isHttps. */
    public final boolean a_4;
    /** host. */
    public final String e_3;

    public a0(okhttp3.HttpUrl real) {
        this.real = real;
        this.a_4 = real.isHttps();
        this.e_3 = real.host();
    }

    public static a0 wrap(okhttp3.HttpUrl real) {
        return real == null ? null : new a0(real);
    }

    /** encodedPath(). */
    public final String b() {
        return real.encodedPath();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
