/*
 * Error fallback that logs the throwable and substitutes a count of zero.
 */
package app.safezone.listeners

import io.reactivex.functions.Function

object ErrorToZeroMapper : Function<Throwable, io.reactivex.Single<Int>> {
    override fun apply(throwable: Throwable): io.reactivex.Single<Int> {
        timber.log.Timber.e(throwable)
        return io.reactivex.Single.just(0)
    }

}
