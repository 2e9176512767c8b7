/*
 * Logs the error dialog's dismissal and clears the activity's errorDialogVisible flag.
 */
package app.homebase

import android.content.DialogInterface
import timber.log.Timber

class ErrorDialogDismissListener(
    val reconnectDialogBuilder: ReconnectDialogBuilder,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        Timber.i("Error dialog dismissed")
        // The activity is reached through the builder that attached this listener.
        reconnectDialogBuilder.activity.errorDialogVisible.set(false)
    }
}
