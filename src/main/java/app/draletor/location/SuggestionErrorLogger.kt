package app.draletor.location

import d3.a.a
import io.reactivex.functions.Consumer

/**
 * Shared error consumer for suggestion searches. On failure, the current suggestions are left
 * unchanged.
 */
class SuggestionErrorLogger private constructor() : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        a.d.d("Failed to get suggestions list")
        a.d.e(throwable)
    }

    companion object {
        val instance = SuggestionErrorLogger()
    }

}
