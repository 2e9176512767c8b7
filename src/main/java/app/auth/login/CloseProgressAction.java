/*
 * An RxJava Action that turns loading off on the view model by calling setLoading(false) each time
 * it runs.
 */
package app.auth.login;

import io.reactivex.functions.Action;

public class CloseProgressAction implements Action {
    public final LoginViewModel viewModel;

    public CloseProgressAction(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
