/*
 * Logs a throwable at error level through Timber and returns nothing.
 */
package app.family.profile.device

import kotlin.jvm.internal.FunctionReferenceImpl

object LogThrowableFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
