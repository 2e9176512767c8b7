// Stand-in for the Mapbox Maps SDK LatLng (com.mapbox.mapboxsdk.geometry, not served): a latitude/longitude pair under the SDK's shrunk accessors.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** getLatitude(). */
    public double a() {
        return latitude;
    }

    /** getLongitude(). */
    public double b() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }
}
