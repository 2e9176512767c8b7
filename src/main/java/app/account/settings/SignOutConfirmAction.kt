/*
 * Runs when the sign-out dialog is accepted. It logs a SignOutSuccess analytics event through the
 * initializer's activity, notifies SdkUtil, writes a Timber line and clears the session.
 */
package app.account.settings

import app.auth.sim.SdkUtil
import app.core.SessionManager
import com.afollestad.materialdialogs.MaterialDialog

class SignOutConfirmAction(val dialogInitializer: SignOutDialogInitializer) : x2.o.c.k(1), x2.o.b.l<MaterialDialog, Unit> {

    override fun d(dialog: Any?): Unit {
        dialogInitializer.activity.analytics.logEvent("SignOutSuccess")
        SdkUtil.onSignOut()
        timber.log.Timber.i("logout")
        SessionManager.clearSession(true, null)
        return Unit
    }
}
