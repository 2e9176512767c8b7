/*
 * Maps DebugDataType values to string names, filled once in the static initializer when the class
 * first loads and exposed only through SENSOR_NAMES.
 */
package app.upload;

import com.gallevo.sdk.detection.DebugDataType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SensorNames {
    public static final Map<DebugDataType, String> SENSOR_NAMES;

    static {
        Map<DebugDataType, String> SensorNames = new HashMap<>();
        SensorNames.put(DebugDataType.LocationManager, "locationManager");
        SensorNames.put(DebugDataType.CollisionCallbackDelay, "CollisionCallbackDelay");
        // Read-only with two keys; other DebugDataType values map to null.
        SENSOR_NAMES = Collections.unmodifiableMap(SensorNames);
    }
}
