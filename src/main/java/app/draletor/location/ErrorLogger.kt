/*
 * Logs every received throwable at error level and takes no other action.
 */
package app.draletor.location

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        timber.log.Timber.e(t)
    }
}
