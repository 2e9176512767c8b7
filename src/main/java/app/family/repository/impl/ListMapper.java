package app.family.repository.impl;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class ListMapper implements io.reactivex.functions.Function {
    public static final ListMapper INSTANCE = new ListMapper();

    @Override
    public Object apply(Object o) {
        Response apiResponse = (Response) o;
        if (apiResponse.isSuccessful()) {
            // A null list fails with UNKNOWN_ERROR even when apiResponse.a() is true. An empty
            // list is passed through as data.
            List data = (List) apiResponse.body();
            if (data == null) {
                RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(throwable);
                u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(throwable);
                return new u2.d.f0.e.b.m<>(errorSupplier);
            }
            return new u2.d.f0.e.b.b0<>(data);
        }
        // Other responses carry the message DateFormatter.getErrorMessage takes from the response.
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getErrorMessage(apiResponse));
        timber.log.Timber.w(throwable2);
        u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(throwable2);
        return new u2.d.f0.e.b.m<>(errorSupplier);
    }

}
