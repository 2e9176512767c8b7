/*
 * Handles map taps for safe zone annotations. It turns the tapped coordinate into a Location,
 * finds the first safe zone the tap is near, and asks the map screen's host to open that zone's
 * dialog.
 */
package app.map.annotation;

import android.location.Location;

import app.base.BaseFragment;
import app.devicemap.MapFragment;
import app.devicemap.SafeZoneDialogFunction;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.location.LocationUtils;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneClickListener implements MapApi.OnMapClickListener {
    public final SafeZoneAnnotationFactory owner;

    public SafeZoneClickListener(SafeZoneAnnotationFactory safeZoneAnnotationFactory) {
        this.owner = safeZoneAnnotationFactory;
    }

    @Override
    public final void onMapClick(LatLng2 latLng) {
        Location clickLocation = new Location("CLICK");

        clickLocation.setLatitude(latLng.getLatitude());
        clickLocation.setLongitude(latLng.getLongitude());

        // Taps are ignored unless the owner has a callback, and that callback must be a
        // MapFragment or the cast below throws.
        if (owner.callback != null) {
            for (Object annotation : owner.annotations.values()) {
                @SuppressWarnings("unchecked")
                Annotation2<SafeZone> sz = (Annotation2<SafeZone>) annotation;
                // Zones without a location are skipped before the proximity test.
                if (sz.data.getLocation() != null) {
                    Location location = sz.data.getLocation();
                    boolean hit = LocationUtils.isNearSafeZone(clickLocation, sz.data);
                    if (hit) {
                        // Open the clicked safe zone through the map screen's host
                        SafeZone safeZone = sz.data;
                        MapFragment mapFragment = (MapFragment) owner.callback;
                        if (safeZone != null) {
                            SafeZoneDialogFunction dialogFunction = new SafeZoneDialogFunction(mapFragment, safeZone);
                            BaseFragment.BaseFragmentListener host = mapFragment.listener;
                            if (host != null) {
                                host.transform(dialogFunction);
                            }
                        }
                        // Stops at the first hit even when the host is null, so overlapping zones
                        // open at most one dialog.
                        break;
                    }
                }
            }
        }
    }
}
