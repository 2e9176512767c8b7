// Stand-in for the obfuscated io.reactivex.android.schedulers.AndroidSchedulers (u2.d.b0.a.a): hands on to the served RxAndroid.
package u2.d.b0.a;

import io.reactivex.android.schedulers.AndroidSchedulers;

import u2.d.v;

public final class a {
    /**
     * The main-thread scheduler. It asks AndroidSchedulers on each use: the app's main-thread
     * handler reads this field while AndroidSchedulers is being initialised, and the library's
     * scheduler is not there yet at that point.
     */
    public static final v a_4 = new v(null) {
        @Override
        public Worker createWorker() {
            return AndroidSchedulers.mainThread().createWorker();
        }
    };

    private a() {
    }
}
