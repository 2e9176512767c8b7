package app.contactlist.actions

import d3.a.a.d
import u2.d.e0.f

object ThrowableLogger: f<Any> {
    override fun accept(throwable: Any) {
        // A value that is not a Throwable fails this cast and throws.
        d.e(throwable as Throwable)
    }

}
