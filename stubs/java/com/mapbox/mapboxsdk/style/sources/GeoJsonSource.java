// Stand-in for the Mapbox Maps SDK GeoJsonSource (not served; the map renderer is not rebuilt): keeps the served mapbox-sdk-geojson data it is given.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;

public class GeoJsonSource extends Source {
    private GeoJson geoJson;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        this.geoJson = feature;
    }

    /** The data shown, or null. */
    public GeoJson getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(Feature feature) {
        this.geoJson = feature;
    }

    public void setGeoJson(Geometry geometry) {
        this.geoJson = geometry;
    }

    /** setGeoJson(feature), shrunk. */
    public void a(Feature feature) {
        setGeoJson(feature);
    }

    /** setGeoJson(geometry), shrunk. */
    public void b(Geometry geometry) {
        setGeoJson(geometry);
    }
}
