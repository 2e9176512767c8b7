// Stand-in for Mapbox's CarmenFeature under its shrunk name b.m.b.c.a.d.e: wraps the served mapbox-sdk-services feature.
package b.m.b.c.a.d;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;

public final class e {
    public final CarmenFeature real;

    public e(CarmenFeature real) {
        this.real = real;
    }

    /** placeName */
    public String h() {
        return real.placeName();
    }

    /** rawCenter: {longitude, latitude}, or null without a center. */
    public double[] k() {
        Point center = real.center();
        return center == null ? null : new double[]{center.longitude(), center.latitude()};
    }
}
