package app.di.handler

import u2.d.e0.f

/**
 * Typed counterpart of FunctionConsumer; forwards each value unchanged to the function.
 */
internal class LambdaConsumer<T>(private val function: (T) -> Unit) : f<T> {
    override fun accept(t: T) {
        function(t)
    }
}
