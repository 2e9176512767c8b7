/*
 * Rx function that maps a Retrofit Response to a Completable: a successful response completes, and
 * any other becomes an error built by the held AuthRepository from that response.
 */
package app.family.devices;

import java.util.Objects;

import retrofit2.Response;

public final class AuthResultMapper implements io.reactivex.functions.Function {

    @Override
    public final Object apply(Object object) {
        AuthRepository authRepository = this.errorHandler;
        // A null repository throws NullPointerException here, on each apply, before the response
        // is looked at.
        Objects.requireNonNull(authRepository);
        Response response = (Response) object;
        return response.isSuccessful()?
            io.reactivex.Completable.complete() :
            new io.reactivex.internal.operators.completable.CompletableError(authRepository.toRepositoryExceptionFromResponse(response));
    }

    public AuthResultMapper(AuthRepository authRepository) {
        this.errorHandler = authRepository;
    }

    public final AuthRepository errorHandler;
}
