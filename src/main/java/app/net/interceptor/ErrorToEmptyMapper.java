/*
 * Shared, stateless function for onErrorResumeNext. Returning the empty Maybe makes the chain
 * complete without a value, so a following blockingGet returns null instead of throwing.
 */
package app.net.interceptor;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class ErrorToEmptyMapper implements Function {
    public static final ErrorToEmptyMapper instance = new ErrorToEmptyMapper();

    // Logs the error and continues with an empty result
    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        return MaybeEmpty.INSTANCE;
    }
}
