/*
 * Adapts a one-argument Kotlin function into an Rx Consumer, dropping its return value.
 */
package app.permission.dialogs

class FunctionResultConsumer(
    private val function: Function1<Any, *>
) : io.reactivex.functions.Consumer<Any> {

    override fun accept(result: Any) {
        function.invoke(result)
    }
}
