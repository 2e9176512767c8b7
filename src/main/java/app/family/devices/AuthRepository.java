/*
 * Implements the account and sign-in operations over two network clients. LoginApi serves
 * requestOtp, authenticate, signUp and changePassword, and AuthApi serves the three reset calls.
 * Each method sends one request, turns the response into a value or a completion with a mapper,
 * and replaces errors through an error function. Each mapper and error function is built with this
 * repository, except ResponseErrorMapper2.INSTANCE. The repository also offers two helpers that
 * turn a throwable or an unsuccessful response into a RepositoryException.
 */
package app.family.devices;

import api.AuthApi;
import api.LoginApi;

import com.google.gson.JsonObject;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.ChangePasswordRequest;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.ResetPasswordRequest;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;

import retrofit2.Response;

public class AuthRepository implements AccountAuthService {
    public LoginApi authApi;
    public AuthApi authDao;

    public AuthRepository(LoginApi authApi, AuthApi authDao) {
        this.authApi = authApi;
        this.authDao = authDao;
    }

    @Override
    public Completable resetPassword(ResetPasswordRequest request) {
        return authDao.resetPassword(request)
                .flatMapCompletable(new AuthResultMapper(this))
                .onErrorResumeNext(new ErrorMapper(this));
    }

    @Override
    public Completable requestPasswordReset(String email) {
        // The value is sent through authDao.logout. The parameter is named email here but userId
        // in the interface.
        return authDao.logout(email)
                .flatMapCompletable(new ErrorMappingCompletable(this))
                .onErrorResumeNext(new ErrorHandlingMapper(this));
    }

    @Override
    public Completable resetPasswordWithCode(String code, String newPassword) {
        return authDao.changePassword(code, newPassword)
                .flatMapCompletable(ResponseErrorMapper2.INSTANCE)
                .onErrorResumeNext(new CompletableErrorMapper(this));
    }

    @Override
    public io.reactivex.Single<OtpCredential> requestOtp(ProfileType profileType) {
        JsonObject json = new JsonObject();
        // The request body is a JSON object whose type field holds the enum constant's name
        // exactly as name() returns it.
        json.addProperty("type", profileType.name());
        return authApi.inviteDevice(json)
                .flatMap(new OtpCredentialMapper(this))
                .onErrorResumeNext(new ErrorWrapper(this));
    }

    @Override
    public io.reactivex.Single<AuthenticationResult> authenticate(Credential credential) {
        // The credential is also passed to the mapper, because on failure the mapper chooses the
        // error type by the credential's type.
        return authApi.login(credential)
                .flatMap(new AuthenticationResultMapper(this, credential))
                .onErrorResumeNext(new SingleErrorMapper(this));
    }

    @Override
    public Completable signUp(Account account) {
        return authApi.createAccount(account)
                .flatMapCompletable(new ConflictErrorMapper(this))
                .onErrorResumeNext(new ErrorResponseFunction(this));
    }

    @Override
    public Completable changePassword(String oldPassword, String newPassword) {
        return authApi.setPassword(new ChangePasswordRequest(oldPassword, newPassword))
                .flatMapCompletable(new ErrorCompletableMapper(this))
                .onErrorResumeNext(new ThrowableToErrorFunction(this));
    }

    /**
     * The original throwable and the wrapped exception are each logged through Timber. Only the
     * wrapped one is returned, with an error type derived from the throwable.
     */
    public final Throwable toRepositoryException(Throwable throwable) {
        timber.log.Timber.e(throwable);
        RepositoryException ex = new RepositoryException(b.l.e.x.h.k0(throwable));
        timber.log.Timber.w(ex);
        return ex;
    }

    public final Throwable toRepositoryExceptionFromResponse(Response response) {
        // Unlike toRepositoryException, only the wrapped exception is logged, and its error type
        // comes from the response rather than from a throwable.
        RepositoryException ex = new RepositoryException(b.l.e.x.h.l0(response));
        timber.log.Timber.w(ex);
        return ex;
    }
}
