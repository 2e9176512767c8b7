/*
 * Shifts every item of the incoming Flowable by two seconds and returns the delayed Flowable.
 */
package app.homebase

import java.util.Objects
import java.util.concurrent.TimeUnit

/** Delays each retry by two seconds on the computation scheduler. */
object RetryDelayMapper : io.reactivex.functions.Function<io.reactivex.Flowable<Any>, Any?> {

    override fun apply(attempts: io.reactivex.Flowable<Any>): Any? {
        val unit = TimeUnit.SECONDS
        val scheduler: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Math.max(0, 2) is simply 2. With the false flag, an error from the source is not held
        // back for the delay.
        return io.reactivex.internal.operators.flowable.FlowableDelay<Any>(attempts, Math.max(0L, 2L), unit, scheduler, false)
    }
}
