/*
 * Handles the map of permission request results, acting only on the ACCESS_FINE_LOCATION entry,
 * which leads to a location fetch, the denied-feature message or the picker dialog.
 */
package app.safezone.listeners;

import android.Manifest;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import java.util.Map;

public final class LocationPermissionResultConsumer implements io.reactivex.functions.Consumer<Map<String, b.u.a.a>> {
    public final SafeZoneManagementActivity activity;

    public LocationPermissionResultConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Map<String, b.u.a.a> results) {
        // Only fine location is looked up; a map without that key, an empty one for example, leads
        // to no action at all.
        b.u.a.a permission = results.get(Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != null) {
            // Checked in this order: b (granted) fetches the location, else c shows the denied message,
            // else the picker dialog opens.
            if (permission.b) {
                activity.fetchLocation();
            } else if (permission.c) {
                activity.findById(activity.getString(StringResources.location_permission_feature_denied));
            } else {
                activity.showPickerDialog();
            }
        }
    }
}
