/*
 * Logs a fixed debug message when profile loading fails and discards the throwable.
 */
package app.profile.settings

import io.reactivex.functions.Consumer

object ProfileLoadErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        timber.log.Timber.d("Failed to get profile data.")
    }
}
