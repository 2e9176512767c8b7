/*
 * Logs each attempt on subscribe, showing the zero-based tryCount plus one, so try 0 logs as 1.
 */
package app.account.homebase

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class HomeBaseRetryLogger(val tryCount: Long) : Consumer<Disposable> {

    override fun accept(d: Disposable?) {
        timber.log.Timber.i("Checking HomeBase. Nr of try: ${tryCount + 1}")
    }

}
