package app.auth.login;

/**
 * Clears the loading state when run, whatever the outcome.
 */
public final class ProgressHideRunnable implements u2.d.e0.a {

    public final LoginViewModel viewModel;

    public ProgressHideRunnable( LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.setLoading(false);
    }
}
