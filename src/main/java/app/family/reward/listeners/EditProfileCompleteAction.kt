/*
 * Completion handler for saving reward time limits. It hides progress, reports each removed and
 * then each updated reward type to analytics, and empties both collections. If shouldSetResult is
 * set it also sets a result code. It then picks a confirmation text from counters on the activity
 * and its adapter, schedules a snackbar through the application and finishes the activity.
 */
package app.family.reward.listeners

import app.resources.StringResources
import app.ui.slider.FunctionRunnable
import app.ui.slider.SnackbarScheduler
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity
import io.reactivex.functions.Action

/**
 * Runs once the rewards are saved: reports the changed reward types, sets the result,
 * shows a confirmation message and closes the activity
 */
@SuppressWarnings("NPathComplexity")
class EditProfileCompleteAction(
    val activity: EditProfileRewardTimeLimitActivity,
    val shouldSetResult: Boolean
) : Action {

    override fun run() {
        // Hide progress after saving rewards
        activity.setProgressVisible(false, null)
        val viewModel = activity.viewModel
        val rewardRemovedTypes = viewModel.removedRewardTypes
        val rewardUpdatedTypes = viewModel.updatedRewardTypes
        if (rewardRemovedTypes.isNotEmpty()) {
            for (type in rewardRemovedTypes) {
                viewModel.trackRewardAnalytics(type, true)
            }
            // Clearing after reporting means a later save reports only types changed since then.
            rewardRemovedTypes.clear()
        }
        if (rewardUpdatedTypes.isNotEmpty()) {
            for (type in rewardUpdatedTypes) {
                viewModel.trackRewardAnalytics(type, false)
            }
            rewardUpdatedTypes.clear()
        }
        if (shouldSetResult) {
            activity.setResult(17)
        }
        val items = activity.adapter.list
        // Counts adapter items whose reward value changed; a value of 1 counts as a single update.
        val changedRewardCount = items.count { it.isRewardValueChanged }
        val singleRewardUpdated = changedRewardCount > 0
        // Example: one changed item, no additions, one swipe delete and deletedAny gives
        // rewards_updated; with no changed items it gives reward_deleted.
        val messageId = when {
            // More than one changed item, deletedMany or more than one pending swipe delete gives
            // the plural message whatever deletedAny is.
            changedRewardCount > 1 || activity.deletedMany
                    || activity.pendingCount > 1 -> StringResources.rewards_updated

            // Reached only when at most one item changed, deletedMany is false and pendingCount is
            // at most 1.
            activity.deletedAny ->
                if (singleRewardUpdated) StringResources.rewards_updated
                else StringResources.reward_deleted

            else -> StringResources.reward_edited
        }
        val message = activity.getString(messageId)
        val application = activity.application
        val snackbarScheduler = SnackbarScheduler(application, message)
        // The callbacks are registered on the application, not on the activity, so they stay
        // registered after the finish() below.
        application.registerActivityLifecycleCallbacks(snackbarScheduler.lifecycleCallbacks)
        // When dismissAction is set, it is wrapped as a Runnable and posted on the scheduler's
        // handler with a 1000 ms delay.
        snackbarScheduler.handler.postDelayed(
            snackbarScheduler.dismissAction?.let { action ->
                FunctionRunnable(
                    action
                )
            }, 1000
        )
        // setResult has to come before finish() for the result to reach the caller.
        activity.finish()
    }
}
