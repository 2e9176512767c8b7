/*
 * An RxJava Action that resets loading by calling setLoading(false) on the view model each time it
 * runs.
 */
package app.auth.login;

import io.reactivex.functions.Action;

public class ResetProgressAction implements Action {
    public final LoginViewModel viewModel;

    public ResetProgressAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
