/*
 * Click handler on the welcome screen that always starts the login screen by its string resource
 * id, skipping the canCreateAccount check that WelcomeCreateOrLoginClickListener makes.
 */
package app.expired;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.WelcomeActivity;

public final class WelcomeLoginClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeLoginClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityById(StringResources.LoginActivity);
    }
}
