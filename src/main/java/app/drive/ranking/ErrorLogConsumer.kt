package app.drive.ranking

import d3.a.a
import u2.d.e0.f

/**
 * Errors are only handed to a.d.p; nothing else reacts to them.
 */
internal object ErrorLogConsumer : f<Throwable> {

    override fun accept(t: Throwable) {
        a.d.p(t)
    }
}
