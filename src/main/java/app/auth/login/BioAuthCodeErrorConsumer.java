package app.auth.login;

import app.helpers.Helpers;

import io.reactivex.functions.Consumer;

public class BioAuthCodeErrorConsumer implements Consumer<Throwable> {

    public BioAuthCodeErrorConsumer(AuthSession viewModel) {
    }

    /**
     * Only appends the error message to a fixed prefix; no state changes.
     */
    @Override
    public void accept(Throwable throwable) {
        d3.a.a.d.a(Helpers.appendThrowableMessage(throwable, new StringBuilder("bio authCodeResponse error: ")));
    }
}
