/*
 * Performs the same warning-level Timber logging as PrimaryErrorLogger, kept as a separate
 * consumer.
 */
package app.family.history.di

val SecondaryErrorLogger = { error: Throwable ->
    timber.log.Timber.w(error)
    Unit
}
