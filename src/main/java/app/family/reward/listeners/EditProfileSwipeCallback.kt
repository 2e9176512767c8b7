/*
 * Swipe callback for the edit screen's reward list that installs one delete button and disables
 * item clicks while a swipe is active. Pressing the button marks the item at that position for
 * deletion, counts it in pendingCount and asks the activity to delete the selected items.
 */
package app.family.reward.listeners

import android.content.Context
import app.resources.ColorResources
import app.resources.DrawableResources
import app.ui.slider.SwipeActionCallback
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity

/**
 * Handles swiping and setting button action
 */
class EditProfileSwipeCallback(
    val activity: EditProfileRewardTimeLimitActivity,
    context: Context
) : SwipeActionCallback(context) {

    override fun setUpButtons() {
        activeButton =
            SwipeButton(context,
                DrawableResources.ic_swipe_delete, ColorResources.swipe_delete_background,
                object : SwipeActionCallback.OnButtonClickListener {
                    override fun onClick(pos: Int) {

                        // pos indexes the adapter list directly, so it must be within the list's
                        // range.
                        activity.adapter.list.get(pos)
                            .markForDelete = true
                        // EditProfileCompleteAction reads pendingCount, and more than one pending
                        // delete selects its plural message.
                        activity.pendingCount = activity.pendingCount + 1
                        activity.deleteSelected()
                    }
                }
            )
    }

    // disable selectable mode when swiping hidden layout enabled
    override fun setSwipeActive(swipeActive: Boolean) {
        activity.adapter.isOnClickEnabled = !swipeActive
    }
}
