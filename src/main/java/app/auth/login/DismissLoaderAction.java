package app.auth.login;

import io.reactivex.functions.Action;

/**
 * Class to dismiss the loader.
 */
public class DismissLoaderAction implements Action {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     *
     * @param presenter the LoginViewModel instance.
     */
    public DismissLoaderAction(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the presenter's loading flag and does nothing else.
     */
    @Override
    public void run() {
        this.presenter.setLoading(false);
    }
}
