/*
 * Submits the typed verification code when the keyboard's Done action fires in the code field, the
 * same call the submit button makes.
 */
package app.phone.change;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class VerificationEditorListener implements TextView.OnEditorActionListener {
    public final PhoneNumberVerificationFragment verificationFragment;

    public VerificationEditorListener(PhoneNumberVerificationFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // True consumes Done; other actions return false and keep their default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            verificationFragment.submitVerificationCode();
            return true;
        }

        return false;
    }
}
