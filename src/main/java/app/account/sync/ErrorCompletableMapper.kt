package app.account.sync

import u2.d.e0.i

class ErrorCompletableMapper : i<Any, Any> {
    override fun apply(t: Any): Any {
        // The input must be a Throwable; unlike logAndWrap, it is passed on without logging or
        // rewrapping.
        return u2.d.f0.e.a.f(t as Throwable)
    }

    companion object {
        @JvmField
        val instance = ErrorCompletableMapper()
    }
}
