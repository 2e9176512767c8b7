/*
 * Waits for the map to finish loading, then animates the controller's camera to fit the stored
 * bounds at the stored zoom, inset by the three stored padding values, over 300 ms.
 */
package app.map.annotation;

import androidx.annotation.NonNull;

import app.map.api.LatLngBounds2;
import app.map.api.MapApi;

public final class CameraAnimationCallback implements MapApi.OnMapLoadedListener {
    @NonNull
    public final MapControllerBase controller;
    @NonNull
    public final LatLngBounds2 position;
    public final int zoom;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public CameraAnimationCallback(@NonNull final MapControllerBase controller,
                                   @NonNull final LatLngBounds2 position,
                                   final int zoom, final int paddingTop,
                                   final int paddingRight, final int paddingBottom) {
        this.controller = controller;
        this.position = position;
        this.zoom = zoom;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void onMapLoaded() {
        // The arguments go in top, right, bottom order after the bounds and zoom, and
        // controller.map must be set by the time the load callback fires.
        controller.map.animateCamera(position, zoom, paddingTop, paddingRight, paddingBottom, 300 /* ms */);
    }
}
