package app.auth.ras.response;

import io.reactivex.functions.Function;

/**
 * onErrorReturn of the first-name profile call made after sign-in: a failed call is logged and
 * ends the stream with an empty first name, so sign-in goes on without it.
 */
public class CoppaIntroductionErrorConsumer implements Function<Throwable, Object> {

    @Override
    public Object apply(Throwable throwable) {
        timber.log.Timber.e(throwable, "first name profile call failed", new Object[0]);
        return "";
    }
}
