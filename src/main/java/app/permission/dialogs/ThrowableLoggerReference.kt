/*
 * Kotlin-function form of the error logger, logging any throwable at error level.
 */
package app.permission.dialogs

object ThrowableLoggerReference : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        timber.log.Timber.e(p1)
    }
}
