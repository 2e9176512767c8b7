/*
 * Adapts a function of T to an Rx Consumer, calling it with each emitted value.
 */
package app.family.profile.device

import io.reactivex.functions.Consumer

class FunctionConsumerAdapter<T : Any> constructor(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
