/*
 * Handles errors from loading the pick-me-up request list: it logs, hides progress and shows an
 * error dialog whose dismissal finishes the activity.
 */
package app.location.tracking

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.draletor.DraleTorActivity
import extensions.toErrorType
import io.reactivex.functions.Consumer

internal class OnRequestListError(
    private val activity: DraleTorActivity
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.i("Error retrieving pick me up request list from server")
        activity.setProgressVisible(false, null)
        activity.showErrorDialog(
            throwable.toErrorType(),
            DialogInterface.OnDismissListener {
                activity.finish()
            }
        )
    }
}
