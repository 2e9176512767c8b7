/*
 * Rx consumer that casts each value to a nullable Throwable and passes it to the given logging
 * function.
 */
package app.family.reward.listeners

import io.reactivex.functions.Consumer

class ErrorLogConsumer(private val loggingFunction: (Throwable?) -> Unit) : Consumer<Any?> {
    override fun accept(o: Any?) {
        loggingFunction.invoke(o as Throwable?)
    }
}
