/*
 * Configures the enable home base notice with a title, a description and one OK button that runs
 * EnableHomeBaseConfirmAction; there is no cancel button.
 */
package app.account.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog

class EnableHomeBaseDialog(val owner: EnableHomeBaseAction) : Function1<MaterialDialog, MaterialDialog> {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        return dialog.title(R.string.account_settings_hb_enable_title)
                .message(R.string.account_settings_hb_enable_description)
                .negativeButton(R.string.ok, click = EnableHomeBaseConfirmAction(this))
    }

}
