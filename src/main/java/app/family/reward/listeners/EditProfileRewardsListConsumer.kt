/*
 * Rx consumer for the edit screen's loaded reward data. It hides progress and builds today's
 * time-limit items through the view model. It then indexes the items by category id or blockable
 * id, and passes the index and the list to the adapter unless every item has view type 1 or 3.
 */
package app.family.reward.listeners

import app.di.factory.RewardsWrapper
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity
import io.reactivex.functions.Consumer
import java.time.LocalDate

/**
 * Builds the reward items from the received list and shows them in the adapter
 */
class EditProfileRewardsListConsumer<T>(
    val activity: EditProfileRewardTimeLimitActivity
) : Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(throwable: T) {
        activity.setProgressVisible(false, null)
        val viewModel = activity.viewModel
        val blockableWithNotifications = throwable as List<Nothing>
        // The date is read once per emission, so all items are built against the same day.
        val currentDate = LocalDate.now()
        val rewardConsumer2 =
            viewModel.buildTimeLimitItems(
                activity,
                blockableWithNotifications,
                currentDate,
                false
            )
        // Items with a category are keyed by its id and the others by blockableId; items with
        // neither stay in the list but not in the map, and a later item with the same key replaces
        // an earlier one.
        val itemMap = HashMap<String, RewardsWrapper>()
        for (item in rewardConsumer2) {
            val category = item.category
            if (category != null) {
                itemMap[category.getId().toString()] = item
            } else {
                item.blockableId?.let { itemMap.put(it, item) }
            }
        }
        // The adapter is updated unless every item has view type 1 or 3
        var showsCategoryItems =
            !rewardConsumer2.all { it.viewType == 1 || it.viewType == 3 }
        if (showsCategoryItems) {
            activity.adapter.updateData(viewModel.profile, itemMap, rewardConsumer2)
        }
    }
}
