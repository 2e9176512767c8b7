/*
 * Turns a Circle token refresh Response into a Single for the flatMap in refreshTokenCircle. A
 * successful response with a body becomes a SingleJust of the tokens, and every other case becomes
 * a SingleError.
 */
package app.account.sync

import app.network.api.error.ErrorType
import retrofit2.Response
import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.functions.Function

class CircleTokenRefreshMapper(val service: AccountSyncService) : Function<Any, Any> {
    override fun apply(refreshTokenResponse: Any): Any {
        // The input must be a Response, or the cast throws ClassCastException before anything is logged.
        val response = refreshTokenResponse as Response<*>
        return if (response.isSuccessful) {
            timber.log.Timber.w("Refresh token of Circle was successful")
            val tokens = response.body() as CircleTokensResult?
            if (tokens != null) {
                io.reactivex.internal.operators.single.SingleJust(tokens)
            } else {
                io.reactivex.internal.operators.single.SingleError<CircleTokensResult>(io.reactivex.internal.functions.Functions.justCallable<Throwable>(RepositoryException(ErrorType.CLIENT_ERROR)))
            }
        } else {
            timber.log.Timber.w("Refresh token of Circle was not successful")
            // The failed response itself builds the RepositoryException, which logAndWrap then
            // logs and wraps.
            io.reactivex.internal.operators.single.SingleError<CircleTokensResult>(io.reactivex.internal.functions.Functions.justCallable<Throwable>(service.logAndWrap(RepositoryException(response))))
        }
    }
}
