/*
 * Logs each received value, cast to Throwable, as a Timber warning.
 */
package activitybase

object ErrorLogConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(any: Any?) = timber.log.Timber.w(any as Throwable)
}
