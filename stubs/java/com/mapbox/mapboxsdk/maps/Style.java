// Stand-in for the Mapbox Maps SDK Style (not served; the map renderer is not rebuilt): the layers, sources and images of the map, kept but not drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.LinkedHashMap;
import java.util.Map;

public class Style {
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) {
        return (T) layers.get(id);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public boolean removeLayer(String id) {
        return layers.remove(id) != null;
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    /** addImage(id, bitmap, sdf), shrunk. */
    public void a(String id, Bitmap bitmap, boolean sdf) {
        images.put(id, bitmap);
    }

    /** getSource(id), shrunk. */
    public Source f(String id) {
        return getSource(id);
    }

    /** removeImage(id), shrunk. */
    public void g(String id) {
        images.remove(id);
    }

    /** removeLayer(id), shrunk. */
    public boolean h(String id) {
        return removeLayer(id);
    }

    /** removeSource(id), shrunk. */
    public boolean i(String id) {
        return removeSource(id);
    }
}
