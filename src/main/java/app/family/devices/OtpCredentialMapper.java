/*
 * Turns a Retrofit response into a Single of OtpCredential for a flatMap step; failures come from
 * AuthRepository.toRepositoryExceptionFromResponse.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;


import retrofit2.Response;

public final class OtpCredentialMapper implements io.reactivex.functions.Function {
    public final AuthRepository authRepository;

    public OtpCredentialMapper(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Response apiResponse = (Response) obj;
        io.reactivex.Single single;
        // Success needs both a 2xx code and a non-null body. A 2xx response with a null body fails
        // the same way as a non-2xx response.
        if (apiResponse.isSuccessful()) {
            OtpCredential credential = (OtpCredential) apiResponse.body();
            if (credential != null) {
                single = new io.reactivex.internal.operators.single.SingleJust<>(credential);
            } else {
                Throwable error = this.authRepository.toRepositoryExceptionFromResponse(apiResponse);
                // The exception is built once, here, and justCallable hands that same instance to
                // every subscriber.
                java.util.concurrent.Callable errorValue = io.reactivex.internal.functions.Functions.justCallable(error);
                single = new io.reactivex.internal.operators.single.SingleError<>(errorValue);
            }
        } else {
            Throwable error = this.authRepository.toRepositoryExceptionFromResponse(apiResponse);
            java.util.concurrent.Callable errorValue = io.reactivex.internal.functions.Functions.justCallable(error);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorValue);
        }
        return single;
    }
}
