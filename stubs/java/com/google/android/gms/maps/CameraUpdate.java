// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, not on Maven Central): a zoom change.
package com.google.android.gms.maps;

public final class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
