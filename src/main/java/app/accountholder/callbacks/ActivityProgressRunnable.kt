package app.accountholder.callbacks

import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.functions.Action

/**
 * Common [Action] implementation for hiding the progress of the activity.
 */
class ActivityProgressRunnable(private val activity: TmobilePrimaryAccountHolderActivity) : Action {

    /**
     * Always passes false, so this action hides the progress indicator and never shows it.
     */
    override fun run() {
        val activity = activity
        activity.setProgressVisible(false, null)
    }
}
