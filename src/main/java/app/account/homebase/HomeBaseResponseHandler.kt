/*
 * On a successful lookup, logs it and emits true on the polling mapper's retryStrategy; the host
 * is ignored.
 */
package app.account.homebase

import io.reactivex.functions.Consumer

class HomeBaseResponseHandler(val owner: HomeBasePollingMapper) : Consumer<String> {

    override fun accept(host: String?) {
        timber.log.Timber.i("HomeBase successfully responded.")
        owner.retryStrategy.onNext(true)
    }

}
