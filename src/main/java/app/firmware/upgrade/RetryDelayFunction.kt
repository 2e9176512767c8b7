package app.firmware.upgrade

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelayFunction(private val handler: RetryHandler) : Function<Throwable, Flowable<Long>> {
    override fun apply(throwable: Throwable): Flowable<Long> {
        timber.log.Timber.w(throwable)
        // The count lives on the shared handler: failures one to five each retry after one second,
        // and on the sixth the count reaches 6, which exceeds 5, so the error is passed on.
        val delay: Flowable<Long> = if (++handler.retryCount > 5) {
            Flowable.error(throwable)
        } else {
            timber.log.Timber.d("Retry ${handler.retryCount}")
            Flowable.timer(1, TimeUnit.SECONDS)
        }
        return delay
    }
}
