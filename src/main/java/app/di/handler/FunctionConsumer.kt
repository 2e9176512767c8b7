/*
 * Adapts a Kotlin (T) -> Unit function to an RxJava Consumer by calling it with each value.
 */
package app.di.handler

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
