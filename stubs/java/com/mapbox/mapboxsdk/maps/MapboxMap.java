// Stand-in for the Mapbox Maps SDK MapboxMap (not served; the map renderer is not rebuilt): a map with one loaded, undrawn style.
package com.mapbox.mapboxsdk.maps;

public class MapboxMap {
    private final Style style = new Style();

    public Style getStyle() {
        return style;
    }

    /** getStyle(), shrunk. */
    public Style c() {
        return style;
    }
}
