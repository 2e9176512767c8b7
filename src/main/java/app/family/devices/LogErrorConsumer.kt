package app.family.devices

import u2.d.e0.f

/**
 * Adapts a Kotlin function to the f<Throwable> interface used in the device chain.
 */
class LogErrorConsumer(private val function: (Throwable) -> Unit) : f<Throwable> {
    override fun accept(t1: Throwable) = function(t1)
}
