package app.account.settings

import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import unnamed.AccountResetDialogHandler

class ResetDialogInitializer(val activity: TmobileAccountSettingsActivity) : x2.o.c.k(1), x2.o.b.l<b.a.a.d, b.a.a.d> {

    /**
     * Sets the title, content, reset and cancel buttons, then recolors the negative button.
     */
    override fun d(p1: Any?): b.a.a.d {
        val materialDialog = p1 as b.a.a.d
        materialDialog.m(R.string.account_settings_reset_dialog_title, null)
        b.a.a.d.g(materialDialog, null, activity.getString(R.string.account_settings_reset_dialog_content), null, 4)
        // Both buttons share one handler class; the first argument, 0 or 1, tells them apart.
        b.a.a.d.i(materialDialog, R.string.account_settings_reset, null, AccountResetDialogHandler(0, this, materialDialog), 2)
        b.a.a.d.k(materialDialog, R.string.cancel, null, AccountResetDialogHandler(1, this, materialDialog), 2)

        // Looked up only after the buttons are set, so the button being recolored already exists.
        val button = materialDialog.served.getActionButton(WhichButton.NEGATIVE)
        button.updateTextColor(materialDialog.context.getColor(R.color.L))

        return materialDialog

    }
}
