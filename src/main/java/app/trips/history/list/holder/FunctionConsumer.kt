/*
 * Adapts a Kotlin function into an RxJava Consumer, discarding its return value.
 */
package app.trips.history.list.holder

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Any?) : Consumer<T> {

    override fun accept(p1: T) {
        function(p1)
    }
}
