package app.auth.login;

/**
 * Clears the loading state when run.
 */
public class ProgressShowRunnable implements u2.d.e0.a {

    public final LoginViewModel viewModel;

    public ProgressShowRunnable(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.setLoading(false);
    }
}
