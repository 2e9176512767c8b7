/*
 * Logs a fixed debug message when profile loading fails, discarding the throwable.
 */
package app.family.profile.settings

import io.reactivex.functions.Consumer

object ProfileLoadErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.d("Failed to get profile data.")
    }
}
