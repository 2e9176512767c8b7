package app.family.history.di

/**
 * Hands the throwable to Timber.e and does nothing else, so it is not rethrown.
 */
object ProfilesErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
