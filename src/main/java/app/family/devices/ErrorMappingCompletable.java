package app.family.devices;

import u2.d.b_2;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * The failure comes from AuthRepository.errorFromResponse rather than the generic mapping the
 * device mappers use.
 */
public final class ErrorMappingCompletable implements Function {

    public final AuthRepository errorHandler;

    public ErrorMappingCompletable(AuthRepository errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        b_2 completable;
        // A successful response completes; any other fails with the mapped error.
        if (response.isSuccessful()) {
            completable = u2.d.f0.e.a.e.a;
        } else {
            Throwable error = errorHandler.toRepositoryExceptionFromResponse(response);
            completable = new u2.d.f0.e.a.f(error);
        }
        return completable;
    }
}
