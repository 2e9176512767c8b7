/*
 * An RxJava Action that only calls setLoading(false) on the view model when run.
 */
package app.auth.login;

public class HideProgressRetryTask implements io.reactivex.functions.Action {

    public final LoginViewModel viewModel;

    /**
     * Class constructor.
     *
     * @param viewModel View model instance.
     */
    public HideProgressRetryTask(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run(){
        viewModel.setLoading(false);
    }

}
