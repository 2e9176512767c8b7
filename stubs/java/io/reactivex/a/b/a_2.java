// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers under the obfuscated name io.reactivex.a.b.a_2 that the tmoid SDK code uses.
package io.reactivex.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread(). */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
