package app.family.devices

import io.reactivex.functions.Function

/**
 * Passes the argument straight to function and returns its result unchanged.
 */
class KotlinFunctionAdapter(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(it: Any): Any? {
        return function(it)
    }
}
