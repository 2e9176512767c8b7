package app.family.reward.listeners

import com.dallenia.safepath.family.core.activity.reward.AllRewardsActivity
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo
import io.reactivex.functions.Action

/**
 * Hides the progress indicator when the request completes
 */
class AllRewardsHideProgressAction(
    val activity: AllRewardsActivity,
    itemTimeZoneInfo: ParentalControlTimeZoneInfo
) : Action {

    /**
     * Takes no input, so it can run after the request without knowing its result.
     */
    override fun run() {
        // Hide progress bar after request complete
        activity.setProgressVisible(false, null)
    }
}
