package app.homebase

/**
 * Logs the error handed to it (wrapped in a FunctionConsumer as a subscription's error callback).
 */
class LogErrorHandler : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        (error as? Throwable)?.let { timber.log.Timber.e(it) }
        return null
    }

    companion object {
        @JvmField
        val instance = LogErrorHandler()
    }
}
