// Stand-in for the Mapbox Maps SDK NativeMapView (not served): the native renderer is not rebuilt, so it holds nothing to free.
package com.mapbox.mapboxsdk.maps;

public class NativeMapView {
    private boolean lowMemory;

    /** onLowMemory(). */
    public void A() {
        lowMemory = true;
    }

    public boolean isLowMemory() {
        return lowMemory;
    }
}
