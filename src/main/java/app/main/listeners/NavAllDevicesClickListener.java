/*
 * Drawer click handler that records the NavAllDevices navigation event, opens the profile devices
 * screen by its resource id and then closes every open drawer.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class NavAllDevicesClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public NavAllDevicesClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        mainActivity.navigationTracker.logEvent("NavAllDevices");
        mainActivity.startActivityById(StringResources.ProfileDevicesActivity);
        mainActivity.binding.drawerLayout.closeDrawers();
    }
}
