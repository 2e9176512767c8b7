package app.history.ui

import u2.d.e0.f

/**
 * Records the throwable first, then a fixed failure message.
 */
object SummaryErrorLogger : f<Throwable> {

    @Override
    override fun accept(throwable: Throwable) {
        d3.a.a.d.e(throwable)
        d3.a.a.d.a("Failed to get family events summary.")
    }
}
