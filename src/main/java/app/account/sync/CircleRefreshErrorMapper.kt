/*
 * Turns any error reaching refreshTokenCircle's onErrorResumeNext into a SingleError holding the
 * logAndWrap result; input that is not a Throwable throws ClassCastException.
 */
package app.account.sync

import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import io.reactivex.functions.Function

class CircleRefreshErrorMapper(val service: AccountSyncService) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return io.reactivex.internal.operators.single.SingleError<CircleTokensResult>(io.reactivex.internal.functions.Functions.justCallable<Throwable>(service.logAndWrap(t as Throwable)))
    }
}
