package app.auth.login;

import dat.change.model.DatResponse;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Class to consume the response from DAT and validate DatResponse success or Throwable if unsuccessful.
 */
public class ResponseMapper implements Function<DatResponse, Observable<DatResponse>> {

    /**
     * The view is not kept; the mapping depends only on the response.
     */
    public ResponseMapper(LoginViewModel view) {

    }

    /**
     * return Observable datResponse on success else return Observable Throwable.
     *
     * @param datResponse datResponse.
     * @return Observable.
     */
    @Override
    public Observable<DatResponse> apply(final DatResponse datResponse) {
        // Failures become an error signal carrying the response's exception, so only successful
        // responses reach onNext.
        return datResponse.isSuccess() ? Observable.just(datResponse)
                : Observable.<DatResponse>error(datResponse.asdkException);
    }
}
