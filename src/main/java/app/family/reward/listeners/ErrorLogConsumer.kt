package app.family.reward.listeners

import io.reactivex.functions.Consumer

class ErrorLogConsumer(loggingFunction: (Throwable?) -> Unit) : Consumer<Any?> {
    override fun accept(o: Any?) {
        // Throws ClassCastException unless the value is null or a Throwable.
        LoggingFunction().invoke(o as Throwable?)
    }
}
