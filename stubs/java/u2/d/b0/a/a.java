// Stand-in for the obfuscated io.reactivex.android.schedulers.AndroidSchedulers (u2.d.b0.a.a): hands on to the served RxAndroid.
package u2.d.b0.a;

import io.reactivex.android.schedulers.AndroidSchedulers;

import u2.d.v;

public final class a {
    /** The main-thread scheduler. */
    public static final v a_4 = v.wrap(AndroidSchedulers.mainThread());

    private a() {
    }

    /** mainThread(). */
    public static v a() {
        return v.wrap(AndroidSchedulers.mainThread());
    }
}
