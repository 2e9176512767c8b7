package app.auth.login;

/**
 * Action class to hide the login progress.
 */

public class HideProgressTask implements io.reactivex.functions.Action {
    public final LoginViewModel viewModel;

    /**
     * Class constructor
     *
     * @param viewModel view model instance
     */
    public HideProgressTask(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // Only clears the loading flag and sets no other view model state.
        viewModel.setLoading(false);
     }

}
