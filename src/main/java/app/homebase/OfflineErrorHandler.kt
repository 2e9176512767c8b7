/*
 * Logs a failure to retrieve the Home Base device and finishes the offline activity, closing the
 * screen.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseOfflineActivity

class OfflineErrorHandler(private val activity: HomeBaseOfflineActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error, "Failed to retrieve Home Base device.")
        activity.finish()
    }
}
