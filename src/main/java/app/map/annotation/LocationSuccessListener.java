/*
 * Success callback for a current-location request: when a location arrives and the controller has
 * a map, it animates the camera there over 300 ms.
 */
package app.map.annotation;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.api.LatLng2;

public final class LocationSuccessListener implements b.l.a.b.n.e {
    @NonNull
    public final MapControllerBase controller;

    public LocationSuccessListener(@NonNull final MapControllerBase controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(@Nullable final Object object) {
        final Location currentLocation = (Location) object;
        // A null result, or a controller without a map, leaves the camera untouched.
        if (null != currentLocation && controller.hasMap()) {
            timber.log.Timber.i("zoomToCurrentLocation");
            final LatLng2 currentPosition = controller.mapFactory.newLatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            // Zoom level 16 is normalised by the map factory before it is used.
            controller.map.animateCamera(currentPosition, controller.mapFactory.getNormalizedZoom(16.0f), 300 /* ms */);
        }
    }
}
