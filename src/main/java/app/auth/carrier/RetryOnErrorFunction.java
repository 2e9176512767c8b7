/*
 * Delays error handling by a fixed time on the source's io scheduler, then hands the error to
 * FallbackOnErrorFunction.
 */
package app.auth.carrier;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class RetryOnErrorFunction implements Function<Throwable, ObservableSource<String>> {

    public final DatAgentBase tokenSource;

    public RetryOnErrorFunction(DatAgentBase tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public ObservableSource<String> apply(Throwable throwable) {
        // Math.max(2, 0) is 2, so each error waits two seconds before the fallback decides.
        return Observable.timer(Math.max(2, 0), TimeUnit.SECONDS, tokenSource.ioScheduler)
                .flatMap(new FallbackOnErrorFunction(tokenSource, throwable));
    }

}
