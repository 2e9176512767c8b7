package app.family.history.di

/**
 * Only writes a fixed debug message through Timber each time it runs.
 */
object ProfilesUpdatedAction : io.reactivex.functions.Action {
    override fun run() {
        timber.log.Timber.d("Profiles updated.")
    }
}
