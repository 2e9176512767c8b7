/*
 * Success listener for a last-location lookup that turns the result into a LatLng2, moves the map
 * there and publishes the point to the presenter's locationSubject. A null Location is replaced by
 * a position built from two settings values used as latitude and longitude.
 */
package app.safezone.listeners;

import android.location.Location;

import app.map.api.LatLng2;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class LastLocationSuccessListener implements b.l.a.b.n.e<Location> {
    public final SafeZoneManagementActivity activity;

    public LastLocationSuccessListener(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Location location) {
        LatLng2 latLng;
        if (location != null) {
            latLng = activity.mapFragmentFactory.newLatLng(location.getLatitude(), location.getLongitude());
        } else {
            // No last known location: fall back to the configured default position
            latLng = activity.mapFragmentFactory.newLatLng(activity.presenter.settings.getPriceMultiplier(), activity.presenter.settings.getDiscountRate());
        }

        // Zooming comes before the emit, and both use the same latLng, whichever branch built it.
        activity.zoomToCurrentRadius(latLng);
        activity.presenter.locationSubject.onNext(latLng);
    }
}
