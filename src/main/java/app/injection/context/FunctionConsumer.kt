package app.injection.context

import io.reactivex.functions.Consumer

/**
 * Lets a one-argument Kotlin lambda be passed where a Consumer is expected.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    @Override
    override fun accept(item: T) = function.invoke(item)
}
