/*
 * Rx consumer for the edit screen that shows the progress indicator whenever it receives a value,
 * whatever that value is.
 */
package app.family.reward.listeners

import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer

/**
 * Shows the progress indicator when subscribed
 */
class EditProfileShowProgressConsumer<T>(
    val activity: EditProfileRewardTimeLimitActivity
) : Consumer<T> {

    override fun accept(throwable: T) {
        activity.setProgressVisible(true, null)
    }
}
