package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import u2.d.b_2;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class EmptyResponseMapper implements Function {
    public static final EmptyResponseMapper instance = new EmptyResponseMapper();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        b_2 completable;
        if (response.isSuccessful()) {
            completable = u2.d.f0.e.a.e.a;
        } else {
            // Unlike the sibling mappers, the exception is built from the whole response rather
            // than from an ErrorType.
            RepositoryException error = new RepositoryException(response);
            completable = new u2.d.f0.e.a.f(error);
        }
        return completable;
    }
}
