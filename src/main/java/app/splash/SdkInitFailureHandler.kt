/*
 * Logs an ASDK agent initialization failure and does nothing else; the companion holds one shared
 * instance typed for Any.
 */
package app.splash

import io.reactivex.functions.Consumer

class SdkInitFailureHandler<T>(
) : Consumer<T> {

    override fun accept(throwable: T) {
        timber.log.Timber.e("ASDK Agent initialization Failed $throwable")
    }

    companion object {
        val instance =
            SdkInitFailureHandler<Any>()
    }
}
