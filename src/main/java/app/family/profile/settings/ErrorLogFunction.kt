/*
 * Logs any Throwable it is invoked with through Timber.
 */
package app.family.profile.settings

object ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
