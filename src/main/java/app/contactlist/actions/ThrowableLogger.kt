/*
 * Logs each received value as an error after casting it to Throwable.
 */
package app.contactlist.actions

import timber.log.Timber
import io.reactivex.functions.Consumer

object ThrowableLogger: Consumer<Any> {
    override fun accept(throwable: Any) {
        Timber.e(throwable as Throwable)
    }

}
