/*
 * Wraps a Kotlin callback as an Rx Consumer and casts each value to Throwable before passing it
 * on.
 */
package app.parentalcontrol.offtime

import io.reactivex.functions.Consumer

class ErrorLogConsumer(private val onError: (Throwable) -> Unit) : Consumer<Any> {
    override fun accept(throwable: Any) {
        onError(throwable as Throwable)
    }
}
