/*
 * Turns a Retrofit response into a Single that emits the circle account body, or fails with a
 * RepositoryException of UNKNOWN_ERROR.
 */
package app.family.devices;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * Maps returned {@link CircleAccount} to {@link io.reactivex.Single}.
 */
public final class CircleAccountMapper implements io.reactivex.functions.Function {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CircleAccountMapper INSTANCE = new CircleAccountMapper();

    @Override
    public Object apply(final Object x) {
        io.reactivex.Single result;
        Response response = (Response) x;
        CircleAccount account = (CircleAccount) response.body();
        // A successful response with no body takes the error branch, as does any failed response;
        // the error body and status code are not inspected.
        if (response.isSuccessful() && account != null) {
            result = new io.reactivex.internal.operators.single.SingleJust<>(account);
        } else {
            result = new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(ErrorType.UNKNOWN_ERROR)));
        }
        return result;
    }
}
