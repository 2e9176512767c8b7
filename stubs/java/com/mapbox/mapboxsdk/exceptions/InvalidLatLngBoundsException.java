// Stand-in for the Mapbox Maps SDK InvalidLatLngBoundsException (not served): bounds need at least two points.
package com.mapbox.mapboxsdk.exceptions;

public class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int points) {
        super("Cannot create a LatLngBounds from " + points + " items");
    }
}
