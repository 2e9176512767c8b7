/*
 * Error handler for the master password request started by MasterPasswordSubmitClickListener. It
 * hides the progress indicator first, then branches on the ErrorType: CLIENT_ERROR is shown as the
 * short password message, and every other type goes to the activity's findByRequest handling.
 */
package app.account;

import app.network.api.error.ErrorType;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;

public final class MasterPasswordErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final MasterPasswordActivity activity;

    public MasterPasswordErrorConsumer(MasterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        activity.setProgressVisible(false, null);
        final ErrorType errorType = b.l.e.x.h.k0(throwable);
        if (errorType == ErrorType.CLIENT_ERROR) {
            // The message is formatted with the account manager's minimum length, so a minimum of
            // 8 puts 8 into the text.
            activity.findById(activity.getString(
                    StringResources.master_password_short_password,
                    activity.accountManager.getMinPasswordLength()));
            // Both fields are emptied and focus returns to the first one, so the user types the
            // password and its confirmation again.
            activity.binding.passwordInput.getText().clear();
            activity.binding.emailInput.getText().clear();
            activity.binding.passwordInput.requestFocus();
        } else {
            activity.findByRequest(errorType);
        }
    }
}
