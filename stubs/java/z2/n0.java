// Stand-in for the obfuscated okhttp3.Route (z2.n0): wraps the served OkHttp 4.12 Route.
package z2;

public final class n0 {
    public final okhttp3.Route real;

    public n0(okhttp3.Route real) {
        this.real = real;
    }
}
