/*
 * Turns a login response into a Single. A successful response carrying three non-empty tokens and
 * an account id yields the body, with that id set on it. Every other case yields a Single that
 * fails with a RepositoryException. The account id comes from a claim in the access token, and
 * failed OTP logins get their own error mapping.
 */
package app.family.devices;

import android.text.TextUtils;

import app.helpers.Helpers;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class AuthenticationResultMapper implements io.reactivex.functions.Function {
    public final AuthRepository authRepository;
    public final Credential credential;

    public AuthenticationResultMapper(AuthRepository authRepository, Credential credential) {
        this.authRepository = authRepository;
        this.credential = credential;
    }

    @Override
    public final Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                String accessToken = ((AuthenticationResult) body).getAccessToken();
                String refreshToken = ((AuthenticationResult) response.body()).getRefreshToken();
                String tokenType = ((AuthenticationResult) response.body()).getTokenType();
                // The id is not a field of the body: the access token is decoded as a JWT and its
                // uaid claim is read as a string.
                String accountId = new com.auth0.android.jwt.JWT(accessToken).getClaim("uaid").asString();
                // TextUtils.isEmpty treats null and the empty string alike, so a missing value for
                // any of the four falls through to UNKNOWN_ERROR below.
                if (!TextUtils.isEmpty(accessToken)
                        && !TextUtils.isEmpty(refreshToken)
                        && !TextUtils.isEmpty(tokenType)
                        && !TextUtils.isEmpty(accountId)) {
                    AuthenticationResult result = (AuthenticationResult) response.body();
                    // The body is changed in place, and that same object is emitted.
                    result.setAccountId(accountId);
                    return new io.reactivex.internal.operators.single.SingleJust<>(result);
                }
            }
            RepositoryException ex = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            java.util.concurrent.Callable error = io.reactivex.internal.functions.Functions.justCallable(ex);
            return new io.reactivex.internal.operators.single.SingleError<>(error);
        } else {
            String credentialType = credential.getType();
            if (OtpCredential.class.getSimpleName().equals(credentialType)) {
                // A rejected OTP login with HTTP 401 becomes INVALID_OTP. Any other status, for
                // example 403, takes the type that b.l.e.x.h.l0 returns for the response.
                ErrorType errorType = response.raw().code() == 401
                        ? ErrorType.INVALID_OTP : b.l.e.x.h.l0(response);
                RepositoryException ex = new RepositoryException(errorType);
                java.util.concurrent.Callable error = Helpers.errorResult(timber.log.Timber.asTree(), ex, ex);
                return new io.reactivex.internal.operators.single.SingleError<>(error);
            }
            // Credentials of any non-OTP type go through the repository helper, which also logs a
            // warning.
            Throwable error = authRepository.toRepositoryExceptionFromResponse(response);
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
            return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
        }
    }
}
