/*
 * Adapts a Kotlin function to an RxJava Consumer, discarding its result.
 */
package app.injection.settings

class InvokeFunctionConsumer<T>(val function: (Any?) -> Any?) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        function.invoke(o)
    }
}
