// Stand-in for the Mapbox Maps SDK PropertyFactory (not served): the circle properties that the app sets.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.utils.ColorUtils;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<Float> circleRadius(Float radius) {
        return new PropertyValue<>("circle-radius", radius);
    }

    public static PropertyValue<Float> circleOpacity(Float opacity) {
        return new PropertyValue<>("circle-opacity", opacity);
    }

    public static PropertyValue<String> circleColor(int color) {
        return new PropertyValue<>("circle-color", ColorUtils.colorToRgbaString(color));
    }

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }
}
