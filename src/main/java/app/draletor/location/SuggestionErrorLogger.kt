/*
 * Logs failed suggestion searches; the private constructor keeps the companion's instance the only
 * one.
 */
package app.draletor.location

import timber.log.Timber
import io.reactivex.functions.Consumer

class SuggestionErrorLogger private constructor() : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e("Failed to get suggestions list")
        Timber.e(throwable)
    }

    companion object {
        val instance = SuggestionErrorLogger()
    }

}
