/*
 * Handles a failed internet history load by logging a warning, emptying the activity's pending
 * types and showing an error built from the throwable.
 */
package app.injection.context

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity

class ErrorHandlerFunction(private val activity: InternetHistoryActivity) : (Throwable) -> Unit {

    @Override
    override fun invoke(error: Throwable) {
        timber.log.Timber.w(error)
        activity.pendingTypes.clear()
        activity.showError(b.l.e.x.h.k0(error))
    }
}
