/*
 * Turns one polling attempt number into a Completable that looks up the home base by client name,
 * logs the attempt when subscribed and pushes true to retryStrategy once the home base answers.
 * The value found is dropped, so callers only learn success or failure.
 */
package app.account.homebase

import app.R
import io.reactivex.functions.Function

class HomeBasePollingMapper(val viewModel: HomeBaseRepository, val retryStrategy: io.reactivex.subjects.PublishSubject<Boolean>)
    : Function<Long, io.reactivex.Completable> {

    override fun apply(tryNumber: Long): io.reactivex.Completable {
        val single = viewModel.homeBaseService
                .findHomeBase(viewModel.resources.getString(R.string.home_base_client_name))
                .doOnSubscribe(HomeBaseRetryLogger(tryNumber))
                .doOnSuccess(HomeBaseResponseHandler(this))
        // Errors accepted by HomeBaseRetryPredicate complete quietly instead of failing
        return io.reactivex.internal.operators.completable.CompletableOnErrorComplete(io.reactivex.internal.operators.completable.CompletableFromSingle(single), HomeBaseRetryPredicate(tryNumber))
    }

}
