/*
 * Maps each error from an error stream to a delay or a final error through RetryDelayFunction,
 * counting attempts in retryCount.
 */
package app.firmware.upgrade

import io.reactivex.Flowable
import io.reactivex.functions.Function

class RetryHandler : Function<Flowable<Throwable>, Flowable<Long>> {
    var retryCount: Int = 0

    override fun apply(flowable: Flowable<Throwable>): Flowable<Long> {
        return flowable
            .flatMap(RetryDelayFunction(this))
    }
}
