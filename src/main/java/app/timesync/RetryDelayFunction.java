/*
 * Maps each (error, attempt) pair to a retry signal: attempts 1 and 2 wait 2^count seconds and
 * then resubscribe, while attempt 3 emits the error and ends the retries.
 */
package app.timesync;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class RetryDelayFunction implements io.reactivex.functions.Function<Pair<Throwable, Integer>, Observable<?>> {
    public RetryDelayFunction(final io.reactivex.functions.Function<?, ?> retryHandler) {
    }

    @Override
    public Observable<?> apply(final Pair<Throwable, Integer> pair) throws Exception {
        // Counts arrive as 1, 2 and 3 from the range zipped in requestNetworkTime.
        Integer count = pair.second;
        timber.log.Timber.d("RetryWhen call count %s", String.valueOf(count));
        //retry after 2 and 4 seconds
        if (count == 3) {
            //Finally return the last error.
            return Observable.error(pair.first);
        } else {
            return Observable.timer((long) Math.pow(2d, count), TimeUnit.SECONDS);
        }
    }
}
