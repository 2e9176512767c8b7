// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, not on Maven Central).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
