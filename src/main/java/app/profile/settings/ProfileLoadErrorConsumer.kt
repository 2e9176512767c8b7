package app.profile.settings

import io.reactivex.functions.Consumer

object ProfileLoadErrorConsumer : Consumer<Throwable> {
    /**
     * Logs a fixed message; the throwable is dropped and nothing is shown.
     */
    override fun accept(error: Throwable) {
        d3.a.a.d.a("Failed to get profile data.")
    }
}
