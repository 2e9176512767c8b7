/*
 * Drawer click handler that logs the NavHomebaseSetup navigation event, opens the home base
 * introduction screen by resource id and then closes all drawers of the main layout.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class NavHomebaseSetupClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public NavHomebaseSetupClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        mainActivity.navigationTracker.logEvent("NavHomebaseSetup");
        mainActivity.startActivityById(StringResources.HomeBaseIntroductionActivity);
        mainActivity.binding.drawerLayout.closeDrawers();
    }
}
