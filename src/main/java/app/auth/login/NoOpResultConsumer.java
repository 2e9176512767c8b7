package app.auth.login;

import app.auth.model.WebViewAction;
import io.reactivex.functions.Consumer;

/**
 * NoOpResultConsumer ignores the emitted web view actions.
 */

public class NoOpResultConsumer implements Consumer<WebViewAction> {
    /**
     * The presenter is ignored, and every emitted action is dropped.
     */
    public NoOpResultConsumer(final LoginViewModel presenter) {
    }

    @Override
    public void accept(final WebViewAction action) {
        // NO OP
    }
}
