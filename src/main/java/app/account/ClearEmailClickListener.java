/*
 * Click listener for the reset password screen that empties the binding's newPasswordField; it
 * holds only the activity reference and changes nothing else on screen.
 */
package app.account;

import android.view.View;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ClearEmailClickListener implements View.OnClickListener {

    public final ResetPasswordActivity activity;

    public ClearEmailClickListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.newPasswordField.setText("");
    }
}
