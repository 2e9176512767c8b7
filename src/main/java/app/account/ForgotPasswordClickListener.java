/*
 * Click listener on the login screen that records a "ForgotPasswordBtn" analytics event and then
 * asks the activity to open the forgot password screen by its resource id, so tracking always
 * happens before navigation.
 */
package app.account;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.analyticsTracker.trackEvent("ForgotPasswordBtn");
        activity.startActivityById(StringResources.ForgotPasswordActivity);
    }
}
