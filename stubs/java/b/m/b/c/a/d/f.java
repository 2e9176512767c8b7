// Stand-in for Mapbox's GeocodingResponse under its shrunk name b.m.b.c.a.d.f: wraps the served mapbox-sdk-services response.
package b.m.b.c.a.d;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;

import java.util.ArrayList;
import java.util.List;

public final class f {
    public final GeocodingResponse real;

    public f(GeocodingResponse real) {
        this.real = real;
    }

    /** features */
    public List<e> b() {
        List<e> features = new ArrayList<>();
        if (real.features() != null) {
            for (CarmenFeature feature : real.features()) {
                features.add(new e(feature));
            }
        }
        return features;
    }
}
