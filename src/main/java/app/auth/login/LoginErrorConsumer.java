/*
 * Passes a login error to the presenter's error event unless the user closed the UI, then hides
 * the loader in every case.
 */
package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import io.reactivex.functions.Consumer;

/**
 * LoginErrorConsumer helps to propagate the error to relevant view.
 */

public class LoginErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel presenter;

    public LoginErrorConsumer(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable throwable) {
        // The message match ignores case, and an SDKIOException is forwarded even when its message
        // is User closed UI.
        if (!"User closed UI".equalsIgnoreCase(throwable.getMessage()) || throwable instanceof SDKIOException) {
            presenter.errorEvent.j(throwable);
        }
        presenter.setLoading(false);
    }
}
