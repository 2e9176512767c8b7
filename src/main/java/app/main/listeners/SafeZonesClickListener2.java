/*
 * Handles taps on the safe zones navigation item. It logs a NavBarAreas event, then opens
 * SafeZonesActivity when billing is active and a plan exists, and otherwise starts the geofence
 * upselling flow by its resource id. The check blocks on two Singles inside the click handler.
 */
package app.main.listeners;

import android.content.Intent;
import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class SafeZonesClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public SafeZonesClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.navigationTracker.logEvent("NavBarAreas");
        if (activity.profileRepository.isAnyFeatureEnabled()) {
            activity.startActivity(new Intent(activity, SafeZonesActivity.class));
        } else {
            activity.startActivityById(StringResources.GeofenceUpsellingFlow);
        }
    }
}
