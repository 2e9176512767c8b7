/*
 * Adapts a Kotlin function of Any to an Rx Consumer, forwarding each value unchanged.
 */
package app.family.profile.device

import io.reactivex.functions.Consumer

class FunctionConsumer constructor(private val function: Function1<Any, Unit>) : Consumer<Any> {
    override fun accept(obj: Any) {
        function(obj)
    }
}
