package app.injection.settings

/**
 * The function's result is discarded, so only its side effects matter.
 */
class InvokeFunctionConsumer<T>(val function: (Any?) -> Any?) : u2.d.e0.f<T> {
    override fun accept(o: T) {
        function.invoke(o)
    }
}
