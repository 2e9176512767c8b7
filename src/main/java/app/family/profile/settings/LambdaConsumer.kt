package app.family.profile.settings

import u2.d.e0.f

class LambdaConsumer(private val function: (Any) -> Unit) : f<Any> {
    override fun accept(it: Any) {
        // Every value is passed to the supplied function.
        function(it)
    }
}
