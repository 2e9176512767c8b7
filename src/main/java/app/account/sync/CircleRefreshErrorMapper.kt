package app.account.sync

import com.dallenia.safepath.family.core.data.model.circle.CircleTokensResult
import io.reactivex.functions.Function

class CircleRefreshErrorMapper(val service: AccountSyncService) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Every incoming error must be a Throwable and is logged and rewrapped by logAndWrap.
        return u2.d.f0.e.f.i<CircleTokensResult>(u2.d.f0.b.a.n<Any, Throwable>(service.logAndWrap(t as Throwable)))
    }
}
