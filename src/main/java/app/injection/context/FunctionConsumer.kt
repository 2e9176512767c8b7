package app.injection.context

import u2.d.e0.f

/**
 * Lets a one-argument Kotlin lambda be passed where an f is expected.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : f<T> {

    @Override
    override fun accept(item: T) = function.invoke(item)
}
