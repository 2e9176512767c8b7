/*
 * Positions the safe zone editor's map once annotation updates finish, and publishes the chosen
 * center on the presenter's locationSubject. It takes the first available source: the stored
 * zone's location, then the device's last known location, then a coordinate built from two
 * settings values. Each branch that finds a center both moves the camera and emits that center, so
 * the camera and the selected location stay in step.
 */
package app.safezone.listeners;

import android.location.Location;

import app.location.LocationStore;
import app.map.annotation.AnnotationManager;
import app.map.api.LatLng2;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;


public final class MapCameraUpdater implements AnnotationManager.UpdateCallback
{
    public final SafeZoneManagementActivity activity;

    public MapCameraUpdater(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onUpdateFinished()
    {
        SafeZone safeZone = activity.presenter.zone;
        // An existing zone zooms to its own radius; the cast to int truncates, so a radius of
        // 150.7 becomes 150.
        if (safeZone != null && safeZone.getLocation() != null) {
            Location location = safeZone.getLocation();
            LatLng2 center = activity.mapFragmentFactory.newLatLng(location.getLatitude(), location.getLongitude());
            activity.zoomToRadius(center, (int) safeZone.getRadius(), true);
            activity.presenter.locationSubject.onNext(center);
        } else if (activity.presenter.isLocationPermissionGranted()) {
            LocationStore locationStore = activity.locationHelper;
            // With the presenter reporting permission but no foreground grant in the store's
            // permission state, no branch moves the camera.
            if (locationStore.permissions.getLocationPermission().isForegroundLocationGranted()) {
                // The last known location, delivered on the main thread, becomes the camera target
                // and the selected location.
                b.l.a.b.n.g<Location> task = new b.l.a.b.i.c(locationStore.context).e();
                task.f(b.l.a.b.n.i.a, last -> {
                    // A null last location leaves both the camera and locationSubject untouched.
                    if (last != null) {
                        LatLng2 center = activity.mapFragmentFactory.newLatLng(last.getLatitude(), last.getLongitude());
                        activity.zoomToCurrentRadius(center);
                        activity.presenter.locationSubject.onNext(center);
                    }
                });
            }
        } else {
            LatLng2 center = activity.mapFragmentFactory.newLatLng(activity.presenter.settings.getPriceMultiplier(), activity.presenter.settings.getDiscountRate());
            activity.zoomToCurrentRadius(center);
            activity.presenter.locationSubject.onNext(center);
        }
    }
}
