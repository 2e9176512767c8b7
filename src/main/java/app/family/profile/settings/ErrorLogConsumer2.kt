/*
 * Stateless shared error handler that only logs each Throwable through Timber.
 */
package app.family.profile.settings

import io.reactivex.functions.Consumer

object ErrorLogConsumer2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = timber.log.Timber.e(throwable)
}
