/*
 * Adapts a Kotlin function to an RxJava Function, returning its result.
 */
package app.injection.settings

class InvokeFunctionMapper(val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(o: Any): Any? = function.invoke(o)
}
