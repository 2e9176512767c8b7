/*
 * Configures a MaterialDialog as the account reset confirmation and returns the same dialog it was
 * given. It sets the title and message from string resources and tints the cancel button. Both
 * buttons are wired to AccountResetDialogHandler instances, which also receive this initializer
 * and the dialog.
 */
package app.account.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import unnamed.AccountResetDialogHandler

class ResetDialogInitializer(val activity: TmobileAccountSettingsActivity) : x2.o.c.k(1), x2.o.b.l<MaterialDialog, MaterialDialog> {

    /**
     * p1 must be a MaterialDialog; any other type fails the cast with a ClassCastException.
     */
    override fun d(p1: Any?): MaterialDialog {
        val materialDialog = p1 as MaterialDialog
        materialDialog.title(R.string.account_settings_reset_dialog_title, null)
        materialDialog.message(null, activity.getString(R.string.account_settings_reset_dialog_content))
        // The reset and cancel buttons share one handler class, told apart only by the first
        // argument, 0 or 1.
        materialDialog.positiveButton(R.string.account_settings_reset, click = AccountResetDialogHandler(0, this, materialDialog))
        materialDialog.negativeButton(R.string.cancel, click = AccountResetDialogHandler(1, this, materialDialog))

        // This comes after negativeButton, so the colour is applied to the button that was just
        // set up.
        val button = materialDialog.getActionButton(WhichButton.NEGATIVE)
        button.updateTextColor(materialDialog.context.getColor(R.color.L))

        return materialDialog

    }
}
