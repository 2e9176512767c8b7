/*
 * Maps a subscription HTTP response to Maybe<Unit>. A 2xx response calls clearStored and completes
 * empty. Any other status is logged, turned by W0 with the service's retrofit into an error,
 * passed to handleError and emitted as that error.
 */
package app.family.repository.impl

import io.reactivex.Maybe
import io.reactivex.functions.Function
import retrofit2.Response

internal class SubscriptionResponseMapper(private val subscriptionService: InAppSubscriptionRepositoryImpl) :
    Function<Response<*>, Maybe<Unit>> {
    override fun apply(it: Response<*>): Maybe<Unit> {
        return if (it.isSuccessful) {
            subscriptionService.clearStored()
            Maybe.empty()
        } else {
            timber.log.Timber.d("Failed to send subscription.")
            val error = b.l.e.x.h.W0(it, subscriptionService.retrofit)
            subscriptionService.handleError(error)
            Maybe.error(error)
        }
    }
}
