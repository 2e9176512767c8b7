/*
 * Starts the same verification request as the button when the keyboard's Done action fires in the
 * phone field.
 */
package app.phone.change;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ChangeNumberEditorListener implements TextView.OnEditorActionListener {
    public final ChangePhoneNumberFragment fragment;

    public ChangeNumberEditorListener(ChangePhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning true consumes Done; any other action returns false, so the default handling
        // still runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            fragment.requestVerificationCode();
            return true;
        }

        return false;
    }
}
