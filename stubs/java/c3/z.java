// Stand-in for the obfuscated retrofit2.Response (c3.z): the served Retrofit 2.9 Response with its fields as callers read them.
package c3;

public final class z<T> {
    public final retrofit2.Response<T> real;
    /** raw(). */
    public final okhttp3.Response a;
    /** body(). */
    public final T b;
    /** errorBody(). */
    public final okhttp3.ResponseBody c;

    public z(retrofit2.Response<T> real) {
        this.real = real;
        this.a = real.raw();
        this.b = real.body();
        this.c = real.errorBody();
    }

    public static <T> z<T> wrap(retrofit2.Response<T> real) {
        return real == null ? null : new z<>(real);
    }

    /** isSuccessful(). */
    public final boolean a() {
        return real.isSuccessful();
    }
}
