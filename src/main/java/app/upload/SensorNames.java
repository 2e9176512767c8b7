package app.upload;

import com.gallevo.sdk.detection.w3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SensorNames {
    public static final Map<w3, String> SENSOR_NAMES;

    static {
        Map<w3, String> SensorNames = new HashMap<>();
        SensorNames.put(w3.LocationManager, "locationManager");
        SensorNames.put(w3.CollisionCallbackDelay, "CollisionCallbackDelay");
        // Read-only with two keys; other w3 values map to null.
        SENSOR_NAMES = Collections.unmodifiableMap(SensorNames);
    }
}
