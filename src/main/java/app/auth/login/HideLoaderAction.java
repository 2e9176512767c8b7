package app.auth.login;

import io.reactivex.functions.Action;

/**
 * Action to hide loader after performing some job.
 */
public final class HideLoaderAction implements Action {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     * <p/>
     * @param presenter to hide the loader.
     */
    public HideLoaderAction(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    /**
     * Only clears the presenter's loading state; nothing is emitted.
     */
    @Override
    public final void run() {
        this.presenter.setLoading(false);
    }
}
