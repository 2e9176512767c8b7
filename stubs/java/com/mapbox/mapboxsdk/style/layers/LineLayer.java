// Stand-in for the Mapbox Maps SDK LineLayer (not served; the map renderer is not rebuilt): a line layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public LineLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}
