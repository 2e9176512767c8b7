package app.family.history.di

/**
 * Only logs a message. No state is changed.
 */
object ProfilesUpdatedAction : u2.d.e0.a {
    override fun run() {
        timber.log.Timber.d("Profiles updated.")
    }
}
