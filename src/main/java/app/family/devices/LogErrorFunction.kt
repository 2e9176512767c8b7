/*
 * Logs each throwable it is given as an error through Timber.
 */
package app.family.devices

import timber.log.Timber

class LogErrorFunction : (Throwable) -> Unit {
    override fun invoke(t1: Throwable) {
        Timber.e(t1)
    }

    companion object {
        val INSTANCE = LogErrorFunction()
    }
}
