package app.auth.login;

import io.reactivex.functions.Action;

/**
 * Class to hide loader after performing some job.
 */
public class HideLoaderRunnable implements Action {
    public final LoginViewModel presenter;

    /**
     * Constructor.
     *
     * @param presenter to hide the loader.
     */
    public HideLoaderRunnable(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Clears the presenter's loading flag and does nothing else.
        this.presenter.setLoading(false);
    }
}
