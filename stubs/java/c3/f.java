// Stand-in for the obfuscated retrofit2.Callback (c3.f): callbacks of a c3.d call.
package c3;

public interface f<T> {
    /** onFailure. */
    void a(d<T> call, Throwable t);

    /** onResponse. */
    void b(d<T> call, retrofit2.Response<T> response);
}
