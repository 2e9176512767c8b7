package app.family.devices

import u2.d.e0.i

class ToListMapper : i<List<Any?>, List<Any?>> {
    override fun apply(it: List<Any?>): List<Any?> {
        // toList returns a new list, so later changes to a mutable input don't show in it.
        return it.toList()
    }

    companion object {
        val INSTANCE = ToListMapper()
    }
}
