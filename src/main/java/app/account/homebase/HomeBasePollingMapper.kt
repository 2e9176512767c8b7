package app.account.homebase

import app.R
import io.reactivex.functions.Function

class HomeBasePollingMapper(val viewModel: HomeBaseRepository, val retryStrategy: u2.d.l0.b_2<Boolean>)
    : Function<Long, u2.d.b_2> {

    /**
     * One host lookup per tryNumber. A response passes true to retryStrategy, and tryNumber feeds
     * both the log and the retry limit.
     */
    override fun apply(tryNumber: Long): u2.d.b_2 {
        val single = viewModel.homeBaseService
                .findHomeBase(viewModel.resources.getString(R.string.home_base_client_name))
                .h(HomeBaseRetryLogger(tryNumber))
                .i(HomeBaseResponseHandler(this))
        // Errors accepted by HomeBaseRetryPredicate complete quietly instead of failing
        return u2.d.f0.e.a.n(u2.d.f0.e.a.j(single), HomeBaseRetryPredicate(tryNumber))
    }

}
