package app.family.devices;

import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;

import u2.d.f0.b.a;

import retrofit2.Response;

public final class OtpCredentialMapper implements io.reactivex.functions.Function {
    public final AuthRepository authRepository;

    public OtpCredentialMapper(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Response apiResponse = (Response) obj;
        u2.d.w single;
        // A credential is emitted only when a() is true and the body is non-null. Either failure
        // becomes an error single built by errorFromResponse, so a null credential never reaches
        // downstream.
        if (apiResponse.isSuccessful()) {
            OtpCredential credential = (OtpCredential) apiResponse.body();
            if (credential != null) {
                single = new u2.d.f0.e.f.q<>(credential);
            } else {
                Throwable error = this.authRepository.toRepositoryExceptionFromResponse(apiResponse);
                a.n errorValue = new a.n(error);
                single = new u2.d.f0.e.f.i<>(errorValue);
            }
        } else {
            Throwable error = this.authRepository.toRepositoryExceptionFromResponse(apiResponse);
            a.n errorValue = new a.n(error);
            single = new u2.d.f0.e.f.i<>(errorValue);
        }
        return single;
    }
}
