/*
 * Records which sensors the device offers as a map from sensor name to an attribute map holding an
 * "available" Boolean, plus a formatted maxRange for the accelerometer. detect fills six entries
 * through putSensor, and isAvailable with its three wrappers reads them back.
 */
package app.trip.records;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SensorAvailability {
    public Map<String, Map<String, Object>> sensors;

    public SensorAvailability() {
        this.sensors = new HashMap();
    }

    /**
     * Five entries come from the default sensor of each type; gps comes from the package manager's
     * system feature list instead.
     */
    public static SensorAvailability detect(Context context) {
        SensorAvailability sensorAvailability = new SensorAvailability();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            sensorAvailability.putSensor("accelerometer", false, null);
        } else {
            double maxRange = (double) accelerometer.getMaximumRange();
            HashMap hashMap = new HashMap();
            // Up to four decimals with a US '.' separator and no trailing zeros, e.g. 39.2266003
            // becomes "39.2266" and 8.0 becomes "8".
            hashMap.put("maxRange", new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US)).format(maxRange));
            sensorAvailability.putSensor("accelerometer", true, hashMap);
        }
        sensorAvailability.putSensor("magnetometer", sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null, null);
        sensorAvailability.putSensor("gravity", sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null, null);
        sensorAvailability.putSensor("gyroscope", sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null, null);
        sensorAvailability.putSensor("proximity", sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null, null);
        sensorAvailability.putSensor("gps", context.getPackageManager().hasSystemFeature("android.hardware.location.gps"), null);
        return sensorAvailability;
    }

    /**
     * Replaces any earlier entry for the name; map entries are added after "available", so a map
     * with its own "available" key overrides the flag.
     */
    public final void putSensor(String str, boolean z, Map<String, String> map) {
        HashMap hashMap = new HashMap();
        hashMap.put("available", z);
        if (map != null) {
            hashMap.putAll(map);
        }
        this.sensors.put(str, hashMap);
    }

    public boolean isAccelerometerAvailable() {
        return isAvailable("accelerometer");
    }

    public final boolean isAvailable(String str) {
        // Works only for names already stored; any other name makes get return null and this line
        // throw NullPointerException.
        return ((Boolean) ((Map) this.sensors.get(str)).get("available")).booleanValue();
    }

    public boolean isGpsAvailable() {
        return isAvailable("gps");
    }

    public boolean isGyroscopeAvailable() {
        return isAvailable("gyroscope");
    }

    public int hashCode() {
        return this.sensors.hashCode();
    }
}
