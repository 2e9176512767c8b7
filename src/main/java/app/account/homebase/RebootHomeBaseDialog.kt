/*
 * Configures the reboot confirmation dialog: Yes runs RebootHomeBaseAction with this builder as
 * owner so it can reach the activity, and No only dismisses.
 */
package app.account.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity

class RebootHomeBaseDialog(val activity: AccountSettingsActivity) :
        Function1<MaterialDialog, MaterialDialog> {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        return dialog.title(R.string.account_settings_hb_reboot_title)
                .message(R.string.settings_reboot_home_base_message)
                .positiveButton(R.string.yes, click = RebootHomeBaseAction(this))
                .negativeButton(R.string.no, click = DismissDialogAction2)
    }

}
