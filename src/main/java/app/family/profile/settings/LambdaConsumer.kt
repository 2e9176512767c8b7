package app.family.profile.settings

import io.reactivex.functions.Consumer

class LambdaConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(it: Any) {
        // Every value is passed to the supplied function.
        function(it)
    }
}
