package app.map.annotation;

import android.location.Location;

import app.base.BaseFragment;
import app.devicemap.MapFragment;
import app.devicemap.SafeZoneDialogFunction;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.SafeZone;

public final class SafeZoneClickListener implements MapApi.OnMapClickListener {
    public final SafeZoneAnnotationFactory owner;

    public SafeZoneClickListener(SafeZoneAnnotationFactory safeZoneAnnotationFactory) {
        this.owner = safeZoneAnnotationFactory;
    }

    /**
     * Opens the first safe zone whose circle contains the click point. Other zones covering the
     * same point are ignored, and the order of values() is not defined.
     */
    @Override
    public final void onMapClick(LatLng2 latLng) {
        Location clickLocation = new Location("CLICK");

        clickLocation.setLatitude(latLng.getLatitude());
        clickLocation.setLongitude(latLng.getLongitude());

        // Nothing happens without a callback. The callback is cast to MapFragment, so any other
        // type throws.
        if (owner.callback != null) {
            for (Annotation2<SafeZone> annotation : owner.annotations.values()) {
                Annotation sz = (Annotation) annotation;
                if (sz.data.getLocation() != null) {
                    Location location = sz.data.getLocation();
                    // Tests the click against each zone's own radius around its location. Zones
                    // without a location are skipped.
                    boolean hit = DateFormatter.isWithinRadius(clickLocation, location, sz.data.getRadius());
                    if (hit) {
                        // Open the clicked safe zone through the map screen's host
                        SafeZone safeZone = sz.data;
                        MapFragment mapFragment = (MapFragment) owner.callback;
                        if (safeZone != null) {
                            SafeZoneDialogFunction dialogFunction = new SafeZoneDialogFunction(mapFragment, safeZone);
                            BaseFragment hostFragment = mapFragment.hostFragment;
                            if (hostFragment != null) {
                                hostFragment.runAction(dialogFunction);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
