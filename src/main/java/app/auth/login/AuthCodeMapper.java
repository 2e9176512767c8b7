package app.auth.login;

import dat.change.model.DatResponse;

public class AuthCodeMapper implements io.reactivex.functions.Function {
    public AuthCodeMapper(LoginViewModel viewModel) { }

    @Override
    public Object apply(Object o) {
        DatResponse authResponse = (DatResponse) o;
        // Successful responses are wrapped and passed on; otherwise the response's exception is
        // handed to Observable.error.
        if (authResponse.isSuccess()) {
            return new io.reactivex.internal.operators.observable.ObservableJust<>(authResponse);
        }
        return io.reactivex.Observable.error(authResponse.asdkException);
    }
}
