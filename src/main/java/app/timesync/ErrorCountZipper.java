/*
 * Joins each error from retryWhen with its attempt number from Observable.range, handing
 * RetryDelayFunction the pair it needs to choose a delay.
 */
package app.timesync;

import android.util.Pair;

public class ErrorCountZipper implements io.reactivex.functions.BiFunction<Throwable, Integer, Pair<Throwable, Integer>> {
    public ErrorCountZipper(final io.reactivex.functions.Function<?, ?> retryHandler) {
    }

    @Override
    public Pair<Throwable, Integer> apply(final Throwable throwable, final Integer integer) throws Exception {
        return new Pair<>(throwable, integer);
    }
}
