package app.family.devices;

import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * Maps returned {@link CircleAccount} to {@link u2.d.w}.
 */
public final class CircleAccountMapper implements io.reactivex.functions.Function {

    public static final CircleAccountMapper INSTANCE = new CircleAccountMapper();

    @Override
    public Object apply(final Object x) {
        u2.d.w result;
        Response response = (Response) x;
        // The body is read before the success check. A success with a null body and any failed
        // response, whatever its status, both become UNKNOWN_ERROR.
        CircleAccount account = (CircleAccount) response.body();
        if (response.isSuccessful() && account != null) {
            result = new u2.d.f0.e.f.q<>(account);
        } else {
            result = new u2.d.f0.e.f.i<>(new u2.d.f0.b.a.n<>(new RepositoryException(ErrorType.UNKNOWN_ERROR)));
        }
        return result;
    }
}
