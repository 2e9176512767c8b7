package app.family.reward.listeners

import app.di.factory.RewardsWrapper
import com.dallenia.safepath.family.core.activity.reward.ProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer
import java.time.LocalDate

/**
 * Builds the reward items from the received list and shows the filtered ones in the adapter
 */
class ProfileRewardsListConsumer<T>(
    val activity: ProfileRewardTimeLimitActivity
) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(throwable: T) {
        val viewModel = activity.viewModel
        val blockableWithNotifications = throwable as List<Nothing>
        val currentDate = LocalDate.now()
        // Passes true where EditProfileRewardsListConsumer passes false.
        val rewardItems = viewModel.buildTimeLimitItems(
            activity,
            blockableWithNotifications, currentDate, true
        )
        // Items keyed by category id, or by blockable id when they have no category
        val blockConsumer2Map = HashMap<String, RewardsWrapper>()
        // A later item with the same key replaces an earlier one; items with neither id are left
        // out of the map.
        for (item in rewardItems) {
            val category = item.category
            if (category != null) {
                blockConsumer2Map[category.getId().toString()] = item
            } else {
                item.blockableId?.let { blockConsumer2Map.put(it, item) }
            }
        }
        // Only items without a reward time limit and with a time limit under 720 minutes
        val categoryItems = ArrayList<RewardsWrapper>()
        // Example: rewardTimeLimit 0 with timeLimit 719 is kept; timeLimit 720, or any nonzero
        // rewardTimeLimit, is dropped.
        rewardItems.filterTo(
            categoryItems
        ) {
            it.rewardTimeLimit == 0
                    && it.setTimeLimit < 720
        }
        // Unlike the edit screen, the adapter is updated even when the filtered list is empty.
        activity.adapter.updateData(
            viewModel.profile, blockConsumer2Map,
            categoryItems
        )
    }
}
