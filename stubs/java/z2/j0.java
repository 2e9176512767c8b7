// Stand-in for the obfuscated okhttp3.RequestBody (z2.j0): wraps the served OkHttp 4.12 RequestBody.
package z2;

public class j0 {
    public final okhttp3.RequestBody real;

    public j0(okhttp3.RequestBody real) {
        this.real = real;
    }

    public static j0 wrap(okhttp3.RequestBody real) {
        return real == null ? null : new j0(real);
    }
}
