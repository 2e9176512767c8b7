package app.client.factory

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.net.ConnectException
import timber.log.Timber

// Retries once after a connection failure; any other error is passed on.
internal class RetryOnConnectFailure(val state: RetryState)
 : Function<Throwable, Flowable<out Any>> {
    override fun apply(throwable: Throwable): Flowable<out Any> {
        Timber.w(throwable)
        // Because && short-circuits, only a ConnectException raises the count. A second one gives
        // attempts 2 and fails.
        return if (throwable is ConnectException && ++state.attempts <= 1) {
            Timber.d("Retry ${state.attempts} of 1")
            // Emitting any item resubscribes; the value 1 itself is ignored.
            Flowable.just(1)
        } else Flowable.error(throwable)
    }
}
