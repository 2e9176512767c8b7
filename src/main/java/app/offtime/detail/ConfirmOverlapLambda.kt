package app.offtime.detail

import com.afollestad.materialdialogs.MaterialDialog


/**
 * Saves the off time once the user confirms the overlap dialog built in OverlapDialogLambda.
 */
class ConfirmOverlapLambda(private val outer: OverlapDialogLambda) : (MaterialDialog) -> Unit {
    /**
     * The dialog's message text is used as the off time name. The onYes argument is not read.
     */
    override fun invoke(onYes: MaterialDialog) {
        outer.run {
            activity.saveOffTime(activity.profileId, activity.offTimeId, message.toString(), start, end, days)
        }
    }
}
