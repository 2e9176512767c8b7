package app.account.settings

import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity

class SignOutDialogInitializer(val activity: TmobileAccountSettingsActivity) : x2.o.c.k(1), x2.o.b.l<b.a.a.d, b.a.a.d> {

    override fun d(p1: Any?): b.a.a.d {
        val materialDialog = p1 as b.a.a.d
        b.a.a.d.n(materialDialog, R.string.account_settings_sign_out_dialog_title, null, 2)
        b.a.a.d.g(materialDialog, null, activity.getString(R.string.account_settings_sign_out_dialog_content), null, 4)
        // Only the accept button gets an action; passing this gives it access to the activity.
        b.a.a.d.i(materialDialog, R.string.account_settings_sign_out_dialog_accept_button, null, SignOutConfirmAction(this), 2)
        // Cancel gets no handler, so signing out never starts from it.
        b.a.a.d.k(materialDialog, R.string.cancel, null, null, 6)
        return materialDialog
    }
}
