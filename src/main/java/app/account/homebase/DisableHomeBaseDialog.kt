/*
 * Configures the confirmation dialog for turning off the home base for one profile: No only
 * dismisses, and Yes runs ProfileUpdateAction, which reads this builder's activity and profile.
 */
package app.account.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.dallenia.safepath.family.core.data.model.Profile

class DisableHomeBaseDialog(val activity: AccountSettingsActivity, val profile: Profile) : Function1<MaterialDialog, MaterialDialog> {

    /**
     * Returns the same dialog it was given, with title, message and both buttons chained on.
     */
    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        return dialog.title(R.string.account_settings_hb_are_you_sure)
                .message(R.string.account_settings_hb_disable_confirmation)
                .negativeButton(R.string.no, click = DismissDialogAction)
                .positiveButton(R.string.yes, click = ProfileUpdateAction(this))
    }

}
