// Stand-in for a shrunk class (b.x.a.m0.e) that merges RxJava helpers: f is RxAndroidPlugins' main-thread scheduler
// init handler (setting it hands it on), w0(e) is what subscribe does with an unexpected error (throwIfFatal, then
// RxJavaPlugins.onError); both hand on to the served RxJava 2 / RxAndroid.
@file:JvmName("RxHelpers")
package b.x.a.m0

import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins

object e {
    @JvmStatic
    var f: io.reactivex.functions.Function<Any?, Any?>? = null
        set(value) {
            field = value
            if (value == null) {
                RxAndroidPlugins.setInitMainThreadSchedulerHandler(null)
            } else {
                RxAndroidPlugins.setInitMainThreadSchedulerHandler { callable -> value.apply(callable) as Scheduler }
            }
        }

    @JvmStatic
    fun w0(error: Throwable) {
        Exceptions.throwIfFatal(error)
        RxJavaPlugins.onError(error)
    }
}
