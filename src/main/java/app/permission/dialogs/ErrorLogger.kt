/*
 * Rx error consumer that logs any throwable at error level.
 */
package app.permission.dialogs

object ErrorLogger : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
