/*
 * Once the map reports it has loaded, moves the camera to the stored bounds and zoom with a 300 ms
 * animation.
 */
package app.map.annotation;

import androidx.annotation.NonNull;

import app.map.api.LatLngBounds2;
import app.map.api.MapApi;

public final class CameraMoveCallback implements MapApi.OnMapLoadedListener {
    @NonNull
    public final MapControllerBase controller;
    @NonNull
    public final LatLngBounds2 position;
    public final int zoom;

    public CameraMoveCallback(@NonNull final MapControllerBase controller,
                              @NonNull final LatLngBounds2 position, final int zoom) {
        this.controller = controller;
        this.position = position;
        this.zoom = zoom;
    }

    @Override
    public void onMapLoaded() {
        // Unlike CameraAnimationCallback, no padding is applied here and null is passed as the
        // last argument.
        controller.map.animateCamera(position, zoom, 300 /* ms */, null);
    }
}
