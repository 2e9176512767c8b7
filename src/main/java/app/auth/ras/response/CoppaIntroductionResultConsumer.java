package app.auth.ras.response;

import io.reactivex.functions.Function;

/**
 * map of the first-name profile call made after sign-in: the response body (FirstNameSaver has
 * already stored the name) is logged and handed on.
 */
public class CoppaIntroductionResultConsumer implements Function<Object, Object> {

    @Override
    public Object apply(Object response) {
        timber.log.Timber.d("first name profile response received", new Object[0]);
        return response;
    }
}
