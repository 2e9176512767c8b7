/*
 * Keyboard action listener for the login form: on a matching editor action or key press it hides
 * the keyboard and submits the trimmed phone and password input, with the activity's auth-code
 * flag and OAuth parameters, to the view model.
 */
package app.nal.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valsaro.nalactivitysdk.NALActivity;

import app.helpers.Helpers;

public final class ImeActionHandler implements TextView.OnEditorActionListener {
    public final NALActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        NALActivity nALActivity = this.activity;
        boolean z2;
        // Accepts the action id from the nal_ime_action_id resource, IME_ACTION_DONE (6), any
        // ACTION_DOWN key event (0), or the Enter key code (66).
        if (i == nALActivity.getResources().getInteger(ImeActionIds.nal_ime_action_id) || i == 6 || (keyEvent != null && keyEvent.getAction() == 0) || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            nALActivity.hideKeyboard();
            // An Enter key-up event passes the check above but is not submitted here, so one press
            // submits once; it is still consumed by returning true.
            if (keyEvent == null || keyEvent.getAction() == 0) {
                nALActivity.viewModel.submitLogin(Helpers.getInputTrimmed(nALActivity.phoneInput), Helpers.getInputTrimmed(nALActivity.passwordInput), nALActivity.isAuthCode, nALActivity.oauthParams);
            }
            z2 = true;
        } else {
            z2 = false;
        }
        return z2;
    }

    public ImeActionHandler(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}
