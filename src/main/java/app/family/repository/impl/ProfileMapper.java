package app.family.repository.impl;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class ProfileMapper implements io.reactivex.functions.Function {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    @Override
    public Object apply(Object o) {
        Response apiResponse = (Response) o;
        // Even when apiResponse.a() is true, a null body becomes an UNKNOWN_ERROR
        // RepositoryException, so a null Profile is never emitted.
        if (apiResponse.isSuccessful()) {
            Profile data = (Profile) apiResponse.body();
            if (data != null) {
                return new u2.d.f0.e.b.b0<>(data);
            }
            RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.w(throwable);
            u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(throwable);
            return new u2.d.f0.e.b.m<>(errorSupplier);
        }
        // Otherwise the message comes from the response itself.
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(apiResponse));
        timber.log.Timber.w(throwable);
        u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(throwable);
        return new u2.d.f0.e.b.m<>(errorSupplier);
    }
}
