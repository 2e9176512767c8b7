/*
 * Fills a MaterialDialog with the sign-out title, message and buttons, then returns it. Accepting
 * runs SignOutConfirmAction, which reaches the analytics object through this initializer's
 * activity. The cancel button gets no click handler of its own.
 */
package app.account.settings

import com.afollestad.materialdialogs.MaterialDialog
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity

class SignOutDialogInitializer(val activity: TmobileAccountSettingsActivity) : x2.o.c.k(1), x2.o.b.l<MaterialDialog, MaterialDialog> {

    override fun d(p1: Any?): MaterialDialog {
        val materialDialog = p1 as MaterialDialog
        materialDialog.title(R.string.account_settings_sign_out_dialog_title)
        materialDialog.message(null, activity.getString(R.string.account_settings_sign_out_dialog_content))
        materialDialog.positiveButton(R.string.account_settings_sign_out_dialog_accept_button, click = SignOutConfirmAction(this))
        materialDialog.negativeButton(R.string.cancel)
        return materialDialog
    }
}
