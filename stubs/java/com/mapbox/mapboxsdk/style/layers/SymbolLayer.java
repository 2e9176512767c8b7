// Stand-in for the Mapbox Maps SDK SymbolLayer (not served; the map renderer is not rebuilt): a symbol layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) {
        super(id, sourceId);
    }

    public SymbolLayer withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return this;
    }
}
