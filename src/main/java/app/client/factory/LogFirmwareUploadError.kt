/*
 * Logs a failed firmware upload as a Timber warning.
 */
package app.client.factory

import timber.log.Timber

internal object LogFirmwareUploadError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.w(t)
    }
}
