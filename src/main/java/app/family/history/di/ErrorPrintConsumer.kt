package app.family.history.di

import u2.d.e0.f

/**
 * Errors are only logged. Nothing else reacts to them.
 */
object ErrorPrintConsumer : f<Throwable> {
    override fun accept(throwable: Throwable) {
        d3.a.a.d.p(throwable)
    }
}
