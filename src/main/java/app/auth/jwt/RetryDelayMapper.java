/*
 * Turns each (error, attempt) pair into either a wait or a final failure. Attempt 1 waits 2
 * seconds, attempt 2 waits 4, and attempt 3 re-emits the error.
 */
package app.auth.jwt;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

public class RetryDelayMapper implements io.reactivex.functions.Function {

    public RetryDelayMapper(Object o) {

    }

    @Override
    public Object apply(final Object object) {
        Pair<Throwable, Integer> pair = (Pair) object;

        // give up on the third attempt, otherwise wait 2^attempt seconds
        return pair.second == 3
                ? io.reactivex.Observable.error(pair.first)
                : io.reactivex.Observable.timer((long) Math.pow(2, pair.second), TimeUnit.SECONDS);
    }
}
