/*
 * Success handler for the password reset request. It hides the progress indicator, logs
 * "ForgotPasswordResetSuccess", builds a message that names where the reset was sent with that
 * contact in bold, and shows it through ResetSuccessDialogSetup, whose dismissal finishes the
 * activity via ResetDismissListener.
 */
package app.account;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import app.resources.StringResources;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetSuccessAction implements io.reactivex.functions.Action {

    public final ResetPasswordActivity activity;
    /**
     * The phone number or email the reset was sent to; it appears in the message in bold.
     */
    public final String contact;

    public ResetSuccessAction(final ResetPasswordActivity activity, final String contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public final void run() {
        activity.setProgressVisible(false, null);
        activity.analyticsTracker.trackEvent("ForgotPasswordResetSuccess");
        final SpannableStringBuilder resetSuccessMessage = new SpannableStringBuilder();
        final StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);

        if (activity.usesPhoneNumber) {
            try {
                final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // With a null default region, libphonenumber accepts only numbers written in
                // international form with a leading plus; the parsed number is then rewritten in
                // the national style of its own country, dropping the country code.
                final String phoneUs = phoneUtil.format(phoneUtil.parse(contact, null), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                final SpannableString phoneNumberBold = new SpannableString(phoneUs);
                // The span runs from 0 to the string's length, so the whole formatted number is
                // bold and the surrounding text is not.
                phoneNumberBold.setSpan(boldSpan, 0, phoneNumberBold.length(), 33);
                resetSuccessMessage
                        .append(activity.getString(
                                StringResources.forgot_password_reset_success_description))
                        .append(' ')
                        .append(phoneNumberBold)
                        .append(". ")
                        .append(activity.getString(
                                StringResources.forgot_password_reset_success_description_phone_number));
            } catch (Exception e) {
                // If parsing or formatting throws, the warning is logged and the builder stays
                // empty, so the dialog is still shown but without message text.
                timber.log.Timber.w(e);
            }
        } else {
            final SpannableString emailAddressBold = new SpannableString(contact);
            emailAddressBold.setSpan(boldSpan, 0, emailAddressBold.length(), 33);
            resetSuccessMessage
                    .append(activity.getString(
                            StringResources.forgot_password_reset_success_description))
                    .append(' ')
                    .append(emailAddressBold)
                    .append(". ")
                    .append(activity.getString(
                            StringResources.forgot_password_reset_success_description_email));
        }
        activity.showDialog(new ResetSuccessDialogSetup(activity, resetSuccessMessage));
    }
}
