// Stand-in for the Mapbox Maps SDK Layer (not served; the map renderer is not rebuilt): a style layer that keeps its properties.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** The value of a property, or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    /** setProperties(values), shrunk. */
    public void c(PropertyValue<?>... values) {
        setProperties(values);
    }
}
