package app.coppa.consent

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx Consumer for error callbacks.
 */
class ErrorLambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
