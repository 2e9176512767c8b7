package app.safezone.listeners

import io.reactivex.functions.Function

/**
 * Every throwable, of any type, maps to the same result built from 0.
 */
object ErrorToZeroMapper : Function<Throwable, u2.d.w<Int>> {
    override fun apply(throwable: Throwable): u2.d.w<Int> {
        timber.log.Timber.e(throwable)
        return u2.d.w.p(0)
    }

}
