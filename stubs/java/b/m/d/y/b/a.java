// Stand-in for the Mapbox Maps SDK LayoutPropertyValue (b.m.d.y.b.a, not served): a layout property of a layer.
package b.m.d.y.b;

import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public class a<T> extends PropertyValue<T> {
    public a(String name, T value) {
        super(name, value);
    }
}
