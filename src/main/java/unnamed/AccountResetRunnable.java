/*
 * Completion action for an RxJava chain on the account settings screen, choosing its work from a
 * mode fixed at construction. Mode 0 hides the progress indicator. Mode 1 logs
 * AccountResetSuccess, clears the SDK session data, logs "logout" and ends the session through the
 * shared SessionManager.
 */
package unnamed;

import app.asdk.core.AsdkImpl;
import app.core.SessionManager;

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity;

import io.reactivex.functions.Action;

public final class AccountResetRunnable implements Action {
    public final int mode;
    public final Object activity;

    public AccountResetRunnable(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode == 0) {
            ((TmobileAccountSettingsActivity) this.activity).setProgressVisible(false, null);
        } else if (mode == 1) {
            ((TmobileAccountSettingsActivity) this.activity).analytics.logEvent("AccountResetSuccess");
            // SDK session data is cleared before the SessionManager session is ended.
            AsdkImpl.clearSessionData();
            SessionManager sessionManager = SessionManager.INSTANCE;
            Object[] args = new Object[0];
            timber.log.Timber.i("logout", args);
            sessionManager.clearSession(true, null);
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
