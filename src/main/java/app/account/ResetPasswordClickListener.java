/*
 * Click handler for the reset-password button. It records an analytics event and reads the
 * username, either as a phone number formatted to E.164 or as trimmed text. If validation passes,
 * it sends the reset request with that username. The request runs on the reset service's io
 * scheduler and reports on its ui scheduler, showing loading on subscribe and ending in
 * ResetSuccessAction or ResetPasswordErrorConsumer; the subscription is kept in the activity's
 * disposables.
 */
package app.account;

import android.view.View;

import app.helpers.Helpers;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        ResetPasswordActivity activity = this.activity;
        activity.analyticsTracker.trackEvent("ResetPasswordBtn");
        b.l.e.x.h.y0(activity);
        String number;
        if (activity.usesPhoneNumber) {
            try {
                Phonenumber.PhoneNumber parsedNumber = activity.phoneNumberInput.parseNumber();
                // E.164 gives a leading plus sign, the country code and the digits, with no spaces
                // or punctuation.
                number = PhoneNumberUtil.getInstance().format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (NumberParseException e) {
                timber.log.Timber.w(e);
                // An unparsable number leaves the username null, and the phone-input validation
                // below decides whether anything is sent.
                number = null;
            }
        } else {
            number = Helpers.getTextTrimmed(activity.binding.newPasswordField);
        }
        if (activity.usesPhoneNumber ? b.l.e.x.h.H1(activity, activity.phoneNumberInput) : b.l.e.x.h.E1(activity, number)) {
            activity.resetRequest.setUsername(number);
            activity.disposables.add(activity.resetPasswordService.resetPassword(activity.resetRequest).subscribeOn(activity.resetService.io()).observeOn(activity.resetService.ui()).doOnSubscribe(new ResetLoadingConsumer(activity)).subscribe(new ResetSuccessAction(activity, number), new ResetPasswordErrorConsumer(activity)));
        }
    }

    public ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }
}
