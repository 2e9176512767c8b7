/*
 * Click listener for the login screen that wipes the entered password in two places, the
 * passwordInput text and the passwordView's own password, so neither keeps the old value.
 */
package app.account;

import android.view.View;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;

public final class ClearFieldsClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ClearFieldsClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.binding.passwordInput.setText("");
        activity.binding.passwordView.setPassword("");
    }
}
