/*
 * Runs after the retry delay in RetryOnErrorFunction and decides what the token stream emits next.
 * It keeps the source and the original error for that decision.
 */
package app.auth.carrier;

import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class FallbackOnErrorFunction implements Function<Long, ObservableSource<String>> {

    public final DatAgentBase tokenSource;
    public final Throwable error;

    public FallbackOnErrorFunction(DatAgentBase tokenSource, Throwable error) {
        this.tokenSource = tokenSource;
        this.error = error;
    }

    @Override
    public ObservableSource<String> apply(Long aLong) {
        // Only duplicate-operation errors, direct or as the cause, are recovered; any other error
        // is re-emitted after the delay.
        if (error instanceof DuplicateNetworkOperationException ||
                error.getCause() instanceof DuplicateNetworkOperationException) {
            timber.log.Timber.d("InitReg onErrorResumeNext current Dat present: "
                    + (tokenSource.getCurrentDat() != null && !tokenSource.getCurrentDat().isEmpty()));
            // A non-empty current token is reused; a null or empty one starts a new fetch.
            if (tokenSource.getCurrentDat() != null && !tokenSource.getCurrentDat().isEmpty()) {
                return Observable.just(tokenSource.getCurrentDat());
            } else {
                return tokenSource.fetchNewDat();
            }
        }
        return Observable.error(error);
    }

}
