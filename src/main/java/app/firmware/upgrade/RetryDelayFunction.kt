package app.firmware.upgrade

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryDelayFunction(private val handler: RetryHandler) : Function<Throwable, Flowable<Long>> {
    override fun apply(throwable: Throwable): Flowable<Long> {
        d3.a.a.d.p(throwable)
        val delay: Flowable<Long> = if (++handler.retryCount > 5) {
            Flowable.error(throwable)
        } else {
            d3.a.a.d.a("Retry ${handler.retryCount}")
            Flowable.timer(1, TimeUnit.SECONDS)
        }
        return delay
    }
}
