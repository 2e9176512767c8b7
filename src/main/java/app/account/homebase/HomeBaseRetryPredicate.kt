/*
 * Accepts an error only when it is NoHWFoundException and tryNumber is below 17, so tries 0 to 16
 * qualify; every call logs.
 */
package app.account.homebase

import com.dallenia.safepath.homebase.data.exception.NoHWFoundException
import io.reactivex.functions.Predicate

class HomeBaseRetryPredicate(val tryNumber: Long) : Predicate<Throwable> {

    override fun test(it: Throwable): Boolean {
        timber.log.Timber.i("HomeBase did not respond.")
        return it is NoHWFoundException && tryNumber < 17L
    }

}
