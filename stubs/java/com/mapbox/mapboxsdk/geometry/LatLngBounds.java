// Stand-in for the Mapbox Maps SDK LatLngBounds (com.mapbox.mapboxsdk.geometry, not served): the box around points, under the SDK's shrunk members.
package com.mapbox.mapboxsdk.geometry;

import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    /** from(north, east, south, west). */
    public static LatLngBounds a(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    /** getCenter(). */
    public LatLng b() {
        return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
    }

    /** getNorthEast(). */
    public LatLng g() {
        return new LatLng(latNorth, lonEast);
    }

    /** getSouthWest(). */
    public LatLng h() {
        return new LatLng(latSouth, lonWest);
    }

    /** LatLngBounds.Builder. */
    public static final class Builder {
        /** The points included. */
        public final List<LatLng> a = new ArrayList<>();

        /** build(): the box around the points; fewer than two points are refused. */
        public LatLngBounds a() {
            if (a.size() < 2) {
                throw new InvalidLatLngBoundsException(a.size());
            }
            double north = -90;
            double south = 90;
            double east = -180;
            double west = 180;
            for (LatLng point : a) {
                north = Math.max(north, point.a());
                south = Math.min(south, point.a());
                east = Math.max(east, point.b());
                west = Math.min(west, point.b());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
