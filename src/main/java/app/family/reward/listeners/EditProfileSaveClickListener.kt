/*
 * Click listener that saves the profile rewards by calling saveRewards(true) on the activity.
 */
package app.family.reward.listeners

import android.view.View
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity

/**
 * Saves the profile rewards when clicked
 */
class EditProfileSaveClickListener(
    val activity: EditProfileRewardTimeLimitActivity
) : View.OnClickListener {

    /**
     * The clicked view is not used.
     */
    override fun onClick(v: View?) {
        activity.saveRewards(true)
    }
}
