/*
 * Lets a successful DatResponse continue as a one-item observable. A failed one becomes an error
 * observable carrying its asdkException, so that error ends the chain it is flatMapped into.
 */
package app.auth.login;

import dat.change.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class AuthResultMapper implements Function<DatResponse, ObservableSource<?>> {

    public AuthResultMapper(LoginViewModel viewModel) {
    }

    @Override
    public ObservableSource<?> apply(DatResponse response) {
        Observable<?> observable;
        if (response.isSuccess()) {
            observable = Observable.just(response);
        } else {
            Throwable throwable = response.asdkException;
            observable = Observable.error(throwable);
        }
        return observable;
    }
}
