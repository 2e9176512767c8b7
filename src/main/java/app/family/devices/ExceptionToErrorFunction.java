/*
 * Error-resume function that logs the throwable as a warning and re-emits it unchanged as a failed
 * Single. justCallable hands that same instance to every subscriber, and a null argument ends in a
 * NullPointerException with the message "exception is null".
 */
package app.family.devices;

import java.lang.reflect.Type;
import java.util.Objects;

public final class ExceptionToErrorFunction implements io.reactivex.functions.Function {
    public static final ExceptionToErrorFunction INSTANCE = new ExceptionToErrorFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable exception = (Throwable) obj;
        Type type = InternetUsageRepository.USAGE_LIST_TYPE;
        timber.log.Timber.w(exception);
        Objects.requireNonNull(exception, "exception is null");
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(exception));
    }
}
