/*
 * An Action whose run calls setLoading(false) on the stored view model, the same effect as
 * ProgressHideRunnable.
 */
package app.auth.login;

public class ProgressResetRunnable implements io.reactivex.functions.Action {

    public final LoginViewModel viewModel;

    public ProgressResetRunnable(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
       viewModel.setLoading(false);
    }
}
