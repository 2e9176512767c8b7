/*
 * Sign-in button handler for the login screen. It logs a "SignInBtn" event, reads the username
 * from the activity and the password from passwordView, and hands both to AuthJobIntentService in
 * an intent with action ACTION_AUTH_USERNAME_PASSWORD under EXTRA_USERNAME and EXTRA_PASSWORD.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

public final class SignInClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public SignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.analyticsTracker.trackEvent("SignInBtn");
        b.l.e.x.h.y0(activity);
        final String username = activity.getUsername();
        final String password = activity.binding.passwordView.getPassword();
        // Progress is shown before the request is handed off; this listener never hides it again.
        activity.setProgressVisible(true, null);
        final Intent intent = new Intent(activity, AuthJobIntentService.class);
        intent.setAction("ACTION_AUTH_USERNAME_PASSWORD");
        intent.putExtra("EXTRA_USERNAME", username);
        intent.putExtra("EXTRA_PASSWORD", password);
        s2.j.d.e.a(activity, AuthJobIntentService.class, 10022, intent);
    }
}
