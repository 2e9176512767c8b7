package app.family.history.di

/**
 * Logs an error of the debounced profile refresh and swallows it, like ProfilesErrorLogger.
 */
object RefreshErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
