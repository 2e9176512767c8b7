package app.auth.login;

import app.helpers.Helpers;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;

/**
 * Action class to hide the progress on auth code completion.
 */

public class AuthCodeCompleteAction implements io.reactivex.functions.Action {

    public final LoginViewModel viewModel;

    /**
     * Class constructor
     *
     * @param viewModel view model instance.
     */
    public AuthCodeCompleteAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void run() {
        // Loading is cleared before the outcome event, so the flag is reset even if sending fails.
        viewModel.setLoading(false);
        timber.log.Timber.v("basAuthCode: hide progress & analytics", new Object[0]);
        // Always reports success, with the time from ElapsedTimer.
        Helpers.newLoginOutcomeEvent("Fingerprint_Authentication", "Auth Code", true, ElapsedTimer.elapsedMillis()).send();

    }
}
