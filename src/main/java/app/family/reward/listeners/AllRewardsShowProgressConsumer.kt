package app.family.reward.listeners

import com.dallenia.safepath.family.core.activity.reward.AllRewardsActivity
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo
import io.reactivex.functions.Consumer

/**
 * Shows the progress indicator when subscribed
 */
class AllRewardsShowProgressConsumer<T>(
    val activity: AllRewardsActivity,
    itemTimeZoneInfo: ParentalControlTimeZoneInfo
) : Consumer<T> {

    /**
     * Any emitted value turns the progress indicator on; the value itself is never read.
     */
    override fun accept(throwable: T) {
        // Show progress bar while request in progress
        activity.setProgressVisible(true, null)
    }
}
