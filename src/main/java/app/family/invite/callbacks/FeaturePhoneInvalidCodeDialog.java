/*
 * Stateless singleton shown by FeaturePhoneCodeErrorHandler for INVALID_OTP. d casts its argument
 * to MaterialDialog, sets the error_invalid_verification_code message and an OK button with a null
 * callback, and returns the same dialog instance for chaining.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

public final class FeaturePhoneInvalidCodeDialog implements x2.o.b.l {
    public static final FeaturePhoneInvalidCodeDialog INSTANCE = new FeaturePhoneInvalidCodeDialog();

    @Override
    public final Object d(Object receiver) {
        MaterialDialog receiver2 = (MaterialDialog) receiver;
        int defaultValue = FeaturePhoneConfirmCodeActivity.DEFAULT_REQUEST_CODE;
        receiver2.message(StringResources.error_invalid_verification_code, null, null);
        receiver2.positiveButton(StringResources.ok, null, null);
        return receiver2;
    }
}
