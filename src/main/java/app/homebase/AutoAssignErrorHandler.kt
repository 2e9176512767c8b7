/*
 * Reacts to a failed auto-assign save by showing a server error dialog, whatever the throwable is.
 * It then logs a debug line and the throwable itself.
 */
package app.homebase

import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity
import io.reactivex.functions.Consumer

class AutoAssignErrorHandler(private val activity: HomeBaseAutoAssignDevicesActivity) :
        Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.showErrorDialog(ErrorType.SERVER_ERROR, null)
        timber.log.Timber.d("Failed to set auto assign setting.")
        timber.log.Timber.e(throwable)
    }
}
