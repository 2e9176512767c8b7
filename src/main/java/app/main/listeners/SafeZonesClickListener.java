/*
 * Click handler that opens the safe zones screen when geofencing is allowed, and otherwise starts
 * the geofence upselling flow by resource id.
 */
package app.main.listeners;

import android.content.Intent;
import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class SafeZonesClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SafeZonesClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        // blockingGet waits on the click thread for the pause repository's answer. Only this
        // branch logs NavAreas and closes the drawers; the upselling branch leaves the drawers as
        // they are.
        if (mainActivity.profileRepository.pauseRepository.allowsGeofence().blockingGet()) {
            mainActivity.navigationTracker.logEvent("NavAreas");
            mainActivity.startActivity(new Intent(mainActivity, SafeZonesActivity.class));
            mainActivity.binding.drawerLayout.closeDrawers();
        } else {
            mainActivity.startActivityById(StringResources.GeofenceUpsellingFlow);
        }
    }
}
