/*
 * Logs a subscription call failure, passes the value built by X0 to the service's handleError, and
 * emits that value as the error.
 */
package app.family.repository.impl

import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class SubscriptionErrorMapper(private val subscriptionService: InAppSubscriptionRepositoryImpl) :
    Function<Throwable, Maybe<Unit>> {
    override fun apply(it: Throwable): Maybe<Unit> {
        timber.log.Timber.w(it)
        val error = b.l.e.x.h.X0(it)
        subscriptionService.handleError(error)
        return Maybe.error(error)
    }
}
