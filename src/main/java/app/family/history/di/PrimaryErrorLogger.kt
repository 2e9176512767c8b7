/*
 * An Rx error consumer that logs the throwable as a Timber warning.
 */
package app.family.history.di

val PrimaryErrorLogger = { error: Throwable ->
    timber.log.Timber.w(error)
    Unit
}
