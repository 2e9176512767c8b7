/*
 * An Rx error consumer that logs the throwable at Timber error level.
 */
package app.family.history.di

val ErrorReportLogger = { error: Throwable ->
    timber.log.Timber.e(error)
    Unit
}
