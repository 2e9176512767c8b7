package app.family.history.di

/**
 * Logs an error of the debounced profile refresh and swallows it, like ProfilesErrorLogger.
 */
object RefreshErrorLogger : u2.d.e0.f<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
