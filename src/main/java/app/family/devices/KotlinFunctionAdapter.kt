package app.family.devices

import u2.d.e0.i

/**
 * Passes the argument straight to function and returns its result unchanged.
 */
class KotlinFunctionAdapter(val function: (Any?) -> Any?) : i<Any?, Any?> {
    override fun apply(it: Any): Any? {
        return function(it)
    }
}
