/*
 * Turns loaded ContactInfo into the prefill value for the reset input and hands it to the
 * activity's showResetInput.
 */
package app.account;

import app.ui.util.ContactInfo;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetPhoneConsumer implements io.reactivex.functions.Consumer<ContactInfo> {

    public final ResetPasswordActivity activity;

    public ResetPhoneConsumer(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final ContactInfo contactInfo) {
        // In phone mode the primary phone wins, else the first listed phone, else null; for
        // example no primary and phones [A, B] gives A. Otherwise the preferred email is used.
        final String contact = activity.usesPhoneNumber ? contactInfo.primaryPhone == null ?
                               contactInfo.phones.size() > 0 ? contactInfo.phones.get(0) : null :
                               contactInfo.primaryPhone : contactInfo.getPreferredEmail();
        activity.showResetInput(contact);
    }
}
