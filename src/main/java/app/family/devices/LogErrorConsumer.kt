package app.family.devices

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to the Consumer<Throwable> interface used in the device chain.
 */
class LogErrorConsumer(private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t1: Throwable) = function(t1)
}
