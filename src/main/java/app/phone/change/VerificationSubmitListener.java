/*
 * Forwards a tap on the verification button to submitVerificationCode, which sends the typed code
 * and shows progress until the result arrives.
 */
package app.phone.change;

import android.view.View;

public final class VerificationSubmitListener implements View.OnClickListener {
    public final PhoneNumberVerificationFragment verificationFragment;

    public VerificationSubmitListener(PhoneNumberVerificationFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    @Override
    public final void onClick(View view) {
        verificationFragment.submitVerificationCode();
    }
}
