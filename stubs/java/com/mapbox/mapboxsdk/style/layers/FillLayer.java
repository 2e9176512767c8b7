// Stand-in for the Mapbox Maps SDK FillLayer (not served; the map renderer is not rebuilt): a fill layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public FillLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}
