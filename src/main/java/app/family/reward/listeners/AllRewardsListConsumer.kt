/*
 * Rx consumer that casts each emitted value to a list and submits it to the rewards adapter of the
 * all-rewards screen.
 */
package app.family.reward.listeners

import com.dallenia.safepath.family.core.activity.reward.AllRewardsActivity
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo
import io.reactivex.functions.Consumer

/**
 * Submits the received list to the rewards adapter
 */
class AllRewardsListConsumer<T>(
    val activity: AllRewardsActivity,
    timeZoneInfo: ParentalControlTimeZoneInfo
) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(throwable: T) {
        // The element type is not checked, so the value must already be a list.
        val remaining = throwable as List<Nothing>
        activity.rewardsAdapter.submitList(remaining)
    }

}
