package app.family.repository.impl

import app.helpers.ErrorHelper
import io.reactivex.Maybe
import io.reactivex.functions.Function
import retrofit2.Response

internal class SubscriptionResponseMapper(private val subscriptionService: InAppSubscriptionRepositoryImpl) :
    Function<Response<Unit>, Maybe<Unit>> {
    override fun apply(it: Response<Unit>): Maybe<Unit> {
        // Success clears stored subscription data and completes empty; failure parses the body,
        // reports it to onError, then emits it.
        return if (it.isSuccessful) {
            subscriptionService.clearStored()
            Maybe.empty()
        } else {
            d3.a.a.d.a("Failed to send subscription.")
            val error = ErrorHelper.parseErrorResponse(it, subscriptionService.retrofit)
            subscriptionService.onError(error)
            Maybe.error(error)
        }
    }
}
