package app.homebase

import java.util.Objects
import java.util.concurrent.TimeUnit

/** Delays each retry by two seconds on the computation scheduler. */
object RetryDelayMapper : io.reactivex.functions.Function<u2.d.h<Any>, Any?> {

    override fun apply(attempts: u2.d.h<Any>): Any? {
        val unit = TimeUnit.SECONDS
        val scheduler: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Math.max(0L, 2L) is always 2, so every attempt waits two seconds and the delay never
        // grows.
        return u2.d.f0.e.b.e<Any>(attempts, Math.max(0L, 2L), unit, scheduler, false)
    }
}
