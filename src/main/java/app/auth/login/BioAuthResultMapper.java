/*
 * Emits a successful DatResponse as a single item. A failed one becomes an error observable
 * holding its asdkException, so that failure ends the surrounding flatMap chain.
 */
package app.auth.login;

import dat.change.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class BioAuthResultMapper implements Function<DatResponse, ObservableSource<?>> {

    public BioAuthResultMapper(LoginViewModel viewModel) {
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
