package app.di.handler

import u2.d.e0.f

/**
 * Wraps a Kotlin lambda; every accepted value, null included, goes straight to it.
 */
internal class FunctionConsumer(private val function: (Any?) -> Unit) : f<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
