// Stand-in for the Mapbox Maps SDK CircleLayer (not served; the map renderer is not rebuilt): a circle layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
    public CircleLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public CircleLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}
