/*
 * Click handler on the welcome screen that picks the next screen from the session store: account
 * creation when canCreateAccount returns true, login otherwise.
 */
package app.expired;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.WelcomeActivity;

public final class WelcomeCreateOrLoginClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeCreateOrLoginClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity = this.activity;
        if (welcomeActivity.sessionStore.canCreateAccount()) {
            welcomeActivity.startActivityById(StringResources.CreateAccountActivity);
        } else {
            // For example, when canCreateAccount is false this tap opens the same login screen
            // that WelcomeLoginClickListener opens.
            welcomeActivity.startActivityById(StringResources.LoginActivity);
        }
    }
}
