package app.family.repository.impl

import app.helpers.ErrorHelper
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal class SubscriptionErrorMapper(private val subscriptionService: InAppSubscriptionRepositoryImpl) :
    Function<Throwable, Maybe<Unit>> {
    /**
     * The parsed error goes to onError and is re-emitted so the caller's chain still fails.
     */
    override fun apply(it: Throwable): Maybe<Unit> {
        d3.a.a.d.p(it)
        val error = ErrorHelper.parseThrowable(it)
        subscriptionService.onError(error)
        return Maybe.error(error)
    }
}
