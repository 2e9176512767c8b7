package app.family.reward.listeners

import com.dallenia.safepath.family.core.activity.reward.ProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer

/**
 * Shows the progress indicator when subscribed
 */
class ProfileShowProgressConsumer<T>(
    val activity: ProfileRewardTimeLimitActivity
) : Consumer<T> {

    /**
     * Any emitted value turns the progress indicator on; the value is ignored.
     */
    override fun accept(throwable: T) {
        // Show progress bar while request in progress
        activity.setProgressVisible(true, null)
    }
}
