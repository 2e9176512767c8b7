/*
 * Stateless function that logs any throwable at error level through Timber.
 */
package app.profile.settings

object LogErrorFunction : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        timber.log.Timber.e(error)
    }
}
