// Stand-in for the obfuscated io.reactivex.schedulers.Schedulers (u2.d.k0.a): hands on to the served RxJava 2.
package u2.d.k0;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import u2.d.v;

public final class a {
    /** io(). */
    public static final v a_4 = v.wrap(Schedulers.io());
    /** computation(). */
    public static final v b = v.wrap(Schedulers.computation());
    /** io(). */
    public static final v c = a_4;
    /** computation(). */
    public static final v d_4 = b;

    private a() {
    }

    /** from(executor). */
    public static v a(Executor executor) {
        return v.wrap(Schedulers.from(executor));
    }
}
