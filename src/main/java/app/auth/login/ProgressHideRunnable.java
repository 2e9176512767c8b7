/*
 * An Action that sets the view model's loading state to false each time it runs; it keeps no other
 * state.
 */
package app.auth.login;

public final class ProgressHideRunnable implements io.reactivex.functions.Action {

    public final LoginViewModel viewModel;

    public ProgressHideRunnable( LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.setLoading(false);
    }
}
