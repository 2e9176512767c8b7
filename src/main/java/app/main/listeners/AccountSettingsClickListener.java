/*
 * Drawer click handler that logs a NavSettings event, opens the account settings screen by its
 * resource id, then closes every drawer so the new screen is not left under the open menu.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class AccountSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AccountSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.navigationTracker.logEvent("NavSettings");
        mainActivity.startActivityById(StringResources.AccountSettingsActivity);
        mainActivity.binding.drawerLayout.closeDrawers();
    }
}
