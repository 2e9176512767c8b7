package app.di.handler

import u2.d.e0.f

/**
 * Wraps a Kotlin lambda; every accepted value, null included, goes straight to it.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : f<T> {
    override fun accept(t: T) {
        function(t)
    }
}
