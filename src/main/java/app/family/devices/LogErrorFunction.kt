package app.family.devices

import d3.a.a

/**
 * Holds no state, so one shared instance serves all callers.
 */
class LogErrorFunction : (Throwable) -> Unit {
    override fun invoke(t1: Throwable) {
        a.d.e(t1)
    }

    companion object {
        val INSTANCE = LogErrorFunction()
    }
}
