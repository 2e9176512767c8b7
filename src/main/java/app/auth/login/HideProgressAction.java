/*
 * An Action that sets the view model's loading flag to false through setLoading whenever it runs.
 */
package app.auth.login;

import io.reactivex.functions.Action;

public class HideProgressAction implements Action {
    public final LoginViewModel viewModel;

    public HideProgressAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
