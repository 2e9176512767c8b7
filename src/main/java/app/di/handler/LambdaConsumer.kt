/*
 * Wraps a (T) -> Unit function as an RxJava Consumer and calls it with each value.
 */
package app.di.handler

import io.reactivex.functions.Consumer

internal class LambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
