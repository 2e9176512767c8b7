/*
 * Rx consumer that logs each Throwable it receives at error level through Timber.
 */
package app.family.parentalcontrol

object ErrorLogger : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        timber.log.Timber.e(t as Throwable)
    }

}
