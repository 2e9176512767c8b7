package app.parentalcontrol.offtime

import u2.d.e0.f

/**
 * Logs the error for the loader, which then falls back to an empty list.
 */
internal object ErrorLogger : f<Throwable> {
    override fun accept(error: Throwable) {
        d3.a.a.d.e(error)
    }
}
