/*
 * Lays out the login screen once ContactInfo arrives, choosing the visible frame from the account
 * manager's username type. With PHONE_NUMBER the secondary frame is shown and focused and the
 * received data goes unused; for any other type the input frame is shown and focused and, when the
 * contact has a preferred email, that email is put into passwordInput.
 */
package app.account;

import android.view.View;

import app.ui.util.ContactInfo;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.dallenia.safepath.family.core.data.model.UsernameType;

public final class UsernameTypeConsumer implements io.reactivex.functions.Consumer<ContactInfo> {

    public final LoginActivity activity;

    public UsernameTypeConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final ContactInfo result) {
        if (activity.accountManager.getUsernameType() == UsernameType.PHONE_NUMBER) {
            activity.binding.secondaryFrame.setVisibility(View.VISIBLE);
            activity.binding.inputFrame.setVisibility(View.INVISIBLE);
            activity.binding.secondaryFrame.requestFocus();
        } else {
            activity.binding.secondaryFrame.setVisibility(View.INVISIBLE);
            activity.binding.inputFrame.setVisibility(View.VISIBLE);
            activity.binding.inputFrame.requestFocus();
            final String preferredEmail = result.getPreferredEmail();
            if (preferredEmail != null) {
                activity.binding.passwordInput.setText(preferredEmail);
            }
        }
    }
}
