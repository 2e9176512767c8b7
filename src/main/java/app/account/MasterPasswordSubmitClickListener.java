/*
 * Submit handler for the master password screen. It compares the password typed into passwordInput
 * with the confirmation typed into emailInput and, only when they match, sends the new password
 * with the activity's authToken. The request runs on the io scheduler, reports on the main thread
 * to MasterPasswordSuccessAction or MasterPasswordErrorConsumer, and its subscription is added to
 * the activity's disposables.
 */
package app.account;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;

public final class MasterPasswordSubmitClickListener implements View.OnClickListener {

    public final MasterPasswordActivity activity;

    public MasterPasswordSubmitClickListener(MasterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        b.l.e.x.h.y0(activity);
        final String password = activity.binding.passwordInput.getText().toString().trim();
        final String confirmedPassword =
                activity.binding.emailInput.getText().toString().trim();

        // Both values are trimmed first, so "abc " and "abc" count as a match; on a mismatch
        // nothing is sent and both fields are reset.
        if (!confirmedPassword.equals(password)) {
            activity.findById(activity.getString(StringResources.master_password_not_match));
            activity.binding.passwordInput.getText().clear();
            activity.binding.emailInput.getText().clear();
            activity.binding.passwordInput.requestFocus();
        } else {
            activity.setProgressVisible(true, null);
            activity.disposables.add(
                    activity.sessionHelper2.resetPasswordWithCode(activity.authToken, password)
                            .subscribeOn(activity.sessionHelper.io())
                            .observeOn(activity.sessionHelper.mainThread())
                            .subscribe(new MasterPasswordSuccessAction(activity),
                               new MasterPasswordErrorConsumer(activity)));
        }
    }
}
