/*
 * Validates the sign-up form and hands a new account to SignUpJobIntentService. A click records an
 * analytics event, calls b.l.e.x.h.y0 on the activity, reads username and password, and either
 * shows PasswordLengthErrorDialog or builds an Account whose email or phone field depends on the
 * account service's username type.
 */
package app.createaccount.listeners;

import android.content.Intent;
import android.view.View;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.UsernameType;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import com.dallenia.safepath.family.core.jobintentservice.authentication.SignUpJobIntentService;

public final class SignUpClickListener implements View.OnClickListener {
    public final CreateAccountActivity activity;

    public SignUpClickListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    CreateAccountActivity self = activity;
        self.analyticsTracker.trackEvent("SignUpBtn");
        b.l.e.x.h.y0(self);

        String username = self.getUsername();
        String password = self.views.inputPassword.getPassword();

        int minPasswordLength = self.accountService.getMinPasswordLength();
        // A required password must be long enough and contain no whitespace
        if (self.accountService.isPasswordRequired() && ((password.length() < minPasswordLength) || !password.matches("\\S+"))) {
            self.showDialog(new PasswordLengthErrorDialog(self, minPasswordLength)); 
        } else {
            Phonenumber.PhoneNumber phoneNumber = null;
            // Progress is shown before the account is built, only on the submitting path.
            self.setProgressVisible(true, null);

            final Account account = new Account();
            account.setName(username);
            account.setUsername(username);
            account.setPassword(password);
            account.setCredential(UsernamePasswordCredential.newInstance(username, password));
            // If the phone field cannot be parsed, the exception goes to Timber.w and the
            // account is still sent with a null phone number.
            if (self.accountService.getUsernameType() == UsernameType.PHONE_NUMBER) {
                try {
                    phoneNumber = self.phoneNumberField.getPhoneNumber();
                } catch (NumberParseException e) {
                    timber.log.Timber.w(e);
                }
                account.setPhoneNumber(phoneNumber);
            } else {
                account.setEmail(username);
            }

            int jobId = SignUpJobIntentService.jobId;
            Intent intent = new Intent(self, SignUpJobIntentService.class);
            intent.setAction("ACTION_SIGN_UP");
            // The account is serialized to JSON by the object from b.l.e.x.h.X and passed under
            // EXTRA_ACCOUNT with action ACTION_SIGN_UP; s2.j.d.e.a then receives this intent
            // together with the service class and 10023.
            intent.putExtra("EXTRA_ACCOUNT", b.l.e.x.h.X().toJson(account));

            s2.j.d.e.a(self, SignUpJobIntentService.class, 10023, intent);
        }
    }
}
