/*
 * An Action whose run calls setLoading(false) on the stored view model, so loading ends up off.
 */
package app.auth.login;

public class ProgressShowRunnable implements io.reactivex.functions.Action {

    public final LoginViewModel viewModel;

    public ProgressShowRunnable(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
