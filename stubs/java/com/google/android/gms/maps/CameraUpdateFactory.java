// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK, not on Maven Central).
package com.google.android.gms.maps;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
