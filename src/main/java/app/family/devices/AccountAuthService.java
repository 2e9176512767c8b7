package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.ResetPasswordRequest;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;

import u2.d.b_2;

/**
 * Completion-only operations return b_2, and operations that yield a value return u2.d.w.
 */
public interface AccountAuthService {
    b_2 resetPassword(ResetPasswordRequest request);

    b_2 requestPasswordReset(String userId);

    /**
     * AuthRepository names these parameters code and newPassword, and sends them in that order.
     */
    b_2 resetPasswordWithCode(String password, String confirmPassword);

    u2.d.w<OtpCredential> requestOtp(ProfileType profileType);

    u2.d.w<AuthenticationResult> authenticate(Credential credential);

    b_2 signUp(Account account);

    b_2 changePassword(String oldPassword, String newPassword);
}
