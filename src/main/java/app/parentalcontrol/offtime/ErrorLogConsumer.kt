package app.parentalcontrol.offtime

import io.reactivex.functions.Consumer

// The passed handler is not used; errors always go to ErrorLogger.
class ErrorLogConsumer(onError: (Throwable) -> Unit) : Consumer<Any> {
    /**
     * The cast fails unless the value is a Throwable.
     */
    override fun accept(throwable: Any) {
        ErrorLogger(throwable as Throwable)
    }
}
