/*
 * Configures a MaterialDialog for leaving the reward time-limit editor by setting its title,
 * message and no/yes buttons, then returns the same dialog so the call can be chained.
 */
package app.family.reward.listeners

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity
import unnamed.RewardTimeLimitAction

/**
 * Sets up the back dialog: title, message and the no/yes buttons
 */
class EditProfileBackDialogFunction(
    val activity: EditProfileRewardTimeLimitActivity
) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialogBuilder: MaterialDialog): MaterialDialog {
        dialogBuilder.title(StringResources.create_off_time_back_title)
        dialogBuilder.message(
            StringResources.create_off_time_back_message
        )
        // Both buttons create a RewardTimeLimitAction with this function; the negative button
        // passes 0 and the positive button passes 1.
        dialogBuilder.negativeButton(StringResources.no) { RewardTimeLimitAction(0, this).d(it) }
        dialogBuilder.positiveButton(StringResources.yes) { RewardTimeLimitAction(1, this).d(it) }
        return dialogBuilder
    }
}
