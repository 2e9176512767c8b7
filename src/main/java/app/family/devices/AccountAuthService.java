/*
 * Declares the account and sign-in operations: three ways to reset a password, requesting an OTP
 * credential for a profile type, authenticating with a credential, signing up an account and
 * changing a password.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.ResetPasswordRequest;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;

import io.reactivex.Completable;

/**
 * Completion-only operations return Completable, and operations that yield a value return Single.
 */
public interface AccountAuthService {
    Completable resetPassword(ResetPasswordRequest request);

    Completable requestPasswordReset(String userId);

    /**
     * AuthRepository receives these two strings as a reset code and a new password, and sends them
     * to the server in that order.
     */
    Completable resetPasswordWithCode(String password, String confirmPassword);

    io.reactivex.Single<OtpCredential> requestOtp(ProfileType profileType);

    io.reactivex.Single<AuthenticationResult> authenticate(Credential credential);

    Completable signUp(Account account);

    Completable changePassword(String oldPassword, String newPassword);
}
