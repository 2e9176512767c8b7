/*
 * Adapts a one-argument lambda to an RxJava Consumer and discards its result.
 */
package app.homebase

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (t: Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
