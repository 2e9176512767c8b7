// Stand-in for the Mapbox Maps SDK PaintPropertyValue (b.m.d.y.b.b_2, not served): a paint property of a layer.
package b.m.d.y.b;

import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public class b_2<T> extends PropertyValue<T> {
    public b_2(String name, T value) {
        super(name, value);
    }
}
