// Stand-in for the obfuscated com.mapbox.turf.TurfConversion (b.m.e.a): hands on to the served mapbox-sdk-turf 5.8.
package b.m.e;

import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfConversion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a {
    /** Length of one radian of arc on the earth, per unit name. */
    public static final Map<String, Double> a;

    static {
        Map<String, Double> factors = new HashMap<>();
        for (String unit : new String[] {TurfConstants.UNIT_MILES, TurfConstants.UNIT_NAUTICAL_MILES,
                TurfConstants.UNIT_DEGREES, TurfConstants.UNIT_RADIANS, TurfConstants.UNIT_INCHES,
                TurfConstants.UNIT_YARDS, TurfConstants.UNIT_METERS, TurfConstants.UNIT_CENTIMETERS,
                TurfConstants.UNIT_KILOMETERS, TurfConstants.UNIT_FEET}) {
            factors.put(unit, TurfConversion.radiansToLength(1, unit));
        }
        a = Collections.unmodifiableMap(factors);
    }

    private a() {
    }

    /** degreesToRadians(degrees). */
    public static double a(double degrees) {
        return TurfConversion.degreesToRadians(degrees);
    }
}
