/*
 * Turns loading off, logs, then sends a successful Fingerprint_Authentication access-token outcome
 * event with the elapsed time from ElapsedTimer, in that order.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;

import io.reactivex.functions.Action;

public class HideProgressLogAction implements Action {
    public final LoginViewModel viewModel;

    public HideProgressLogAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
        timber.log.Timber.v("basAuthAccessToken: hide progress & analytics");
        Helpers.newLoginOutcomeEvent("Fingerprint_Authentication", "Access Token", true, ElapsedTimer.elapsedMillis()).send();
    }
}
