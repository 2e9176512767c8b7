/*
 * Returns a new read-only list with the same elements, through one shared INSTANCE.
 */
package app.family.devices

import io.reactivex.functions.Function

class ToListMapper : Function<List<Any?>, List<Any?>> {
    override fun apply(it: List<Any?>): List<Any?> {
        return it.toList()
    }

    companion object {
        val INSTANCE = ToListMapper()
    }
}
