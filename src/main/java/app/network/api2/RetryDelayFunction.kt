package app.network.api2

import app.di.provider.UtcClock
import io.reactivex.Flowable
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RetryDelayFunction(private val owner: RetryCallAdapterFactory.RetryCountingFunction) : Function<Throwable, Flowable<Long>> {
    override fun apply(throwable: Throwable): Flowable<Long> {
        val vpnManager = owner.factory.vpnManagerProvider.get()
        // If lastUpdateTime lies in the future this is negative; the next step treats it as 0, so
        // the whole 5 s remain.
        val timeSinceLastUpdate = UtcClock.currentTimeMillis() - vpnManager.lastUpdateTime
        // Time left until 5 s have passed since the VPN manager's last update
        val timeToNextUpdate = (5000L - (timeSinceLastUpdate.takeIf { it >= 0 } ?: 0L)).takeIf { it >= 0 }
                ?: 0L

        // Up to three retries, each waiting at most 2 s; otherwise the error is passed on
        return if (owner.retryCount++ < 3 && timeToNextUpdate > 0) {
            Timber.i("Retrying request delay: $timeToNextUpdate count: ${owner.retryCount}")
            // Example: last update 1.5 s ago leaves 3500 ms, so the timer waits 2000 ms.
            Flowable.timer(min(2000L, timeToNextUpdate), TimeUnit.MILLISECONDS)
        } else {
            Flowable.error(throwable)
        }
    }

}
