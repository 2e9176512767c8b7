package app.family.profile.settings

import u2.d.e0.f

class LambdaConsumer(function: (Any) -> Unit) : f<Any> {
    override fun accept(it: Any) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        ErrorLogFunction(it as Throwable)
    }
}
