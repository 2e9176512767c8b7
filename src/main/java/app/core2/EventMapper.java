/*
 * Converts driving events and ratings between the app's own enums and records and the SDK's
 * detection types, and checks whether an event type can be detected with the device's sensors.
 * Most converters switch on ordinal() rather than on constants, so a mapping holds only while each
 * enum keeps its declaration order. Unlisted ordinals fall to a default value or to null. toCEvent
 * and toEvent copy whole events in each direction and call the type converters for the kind.
 * Loading the class calls two native methods to fill detectorNames.
 */
package app.core2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.trip.enums.Accuracy;
import app.trip.enums.DrivingEvent;
import app.trip.enums.ItemCount;
import app.trip.records.SensorAvailability;

import com.gallevo.sdk.GallevoAccidentConfidence;
import com.gallevo.sdk.GallevoStarRating;
import com.gallevo.sdk.cdetectorlib.CCollisionEvent;
import com.gallevo.sdk.cdetectorlib.CEvent;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.HardBrakeDetector;
import com.gallevo.sdk.detection.PhoneTapDetector;
import com.gallevo.sdk.detection.PhoneUseDetector;
import com.gallevo.sdk.detection.SpeedingDetector;
import com.gallevo.sdk.detection.StarRatingLevel;

public class EventMapper {

    public static final String[] eventTypeNames = {
            "sdk_hard_brake_v1",
            "sdk_phoneuse_v1",
            "sdk_speeding_v1",
            "sdk_phone_tap_v1"
    };

    // supplied by the native detector library
    public static final String[] detectorNames = {
            cdetectorlibJNI.s870f0a4(),
            cdetectorlibJNI.s54a9424()
    };

    /**
     * Only Accuracy ordinal 2 yields HIGH; ordinals 0, 1 and any other value give LOW. A null
     * accuracy throws when ordinal() is called.
     */
    public static GallevoAccidentConfidence toAccidentConfidence(Accuracy accuracy) {
        switch (accuracy.ordinal()) {
            case 1:
                return GallevoAccidentConfidence.LOW;
            case 2:
                return GallevoAccidentConfidence.HIGH;
            default:
                return GallevoAccidentConfidence.LOW;
        }
    }

    /**
     * Ordinals 0 to 5 map one to one onto NOT_AVAILABLE and ONE to FIVE; any larger ordinal leaves
     * the switch and also returns NOT_AVAILABLE.
     */
    public static GallevoStarRating toStarRating(StarRatingLevel gallevoStarRatingLevel) {
        switch (gallevoStarRatingLevel.ordinal()) {
            case 0:
                return GallevoStarRating.NOT_AVAILABLE;
            case 1:
                return GallevoStarRating.ONE;
            case 2:
                return GallevoStarRating.TWO;
            case 3:
                return GallevoStarRating.THREE;
            case 4:
                return GallevoStarRating.FOUR;
            case 5:
                return GallevoStarRating.FIVE;
        }
        return GallevoStarRating.NOT_AVAILABLE;
    }

    /**
     * Wraps the CEvent from toCEvent, so type, timestamps, locations, severity and data all pass
     * through that conversion.
     */
    public static CCollisionEvent toCollisionEvent(com.gallevo.sdk.data.Event event) {
        return new CCollisionEvent(toCEvent(event));
    }

    /**
     * Only the ten listed ordinals are mapped; any other, such as 0 or 3, returns null, and
     * toCEvent passes that null on unchanged.
     */
    public static DrivingEvent toSdkEventType(EventType gallevoEventType) {
        switch (gallevoEventType.ordinal()) {
            case 1:
                return DrivingEvent.AggressiveAcceleration;
            case 2:
                return DrivingEvent.HardBrake;
            case 7:
                return DrivingEvent.PhoneUse;
            case 9:
                return DrivingEvent.OverSpeeding;
            case 12:
                return DrivingEvent.Collision;
            case 13:
                return DrivingEvent.NearCollision;
            case 16:
                return DrivingEvent.DeviceInMount;
            case 17:
                return DrivingEvent.PhoneTap;
            case 18:
                return DrivingEvent.HardTurn;
            case 19:
                return DrivingEvent.StopSignViolation;
        }
        return null;
    }

    /**
     * The type goes through toEventType and can be null for an unmapped kind; severity is taken
     * from the accuracy's value field, and synced goes to the builder as given.
     */
    public static com.gallevo.sdk.data.Event toEvent(CEvent cevent, boolean synced) {
        EventType type = toEventType(cevent.getType());
        String eventId = cevent.getEventDetectorId();
        long timeStamp = cevent.getTimestamp();

        com.gallevo.sdk.data.Event gallevoEvent = new Event.Builder(type, eventId, timeStamp, synced)
          .setData(cevent.getData())
          .setSeverity(cevent.getSeverity().value)
          .setStartLocation(cevent.getStartLatitude(), cevent.getStartLongitude())
          .setEndLocation(cevent.getEndLatitude(), cevent.getEndLongitude())
          .setTimestampEnd(cevent.getTimestampEnd())
          .build();

        return gallevoEvent;
    }

    /**
     * A null count, ordinal 0 and any ordinal above 5 give NA; ordinals 1 to 5 give ONE to FIVE,
     * so ordinal 3 returns THREE.
     */
    public static StarRatingLevel toStarRatingEnum(ItemCount star) {
        if (star == null) {
            return StarRatingLevel.NA;
        }
        switch (star.ordinal()) {
            case 1:
                return StarRatingLevel.ONE;
            case 2:
                return StarRatingLevel.TWO;
            case 3:
                return StarRatingLevel.THREE;
            case 4:
                return StarRatingLevel.FOUR;
            case 5:
                return StarRatingLevel.FIVE;
            case 0:
            default:
                return StarRatingLevel.NA;
        }
    }

    /**
     * Uses its own ordinal table: here DrivingEvent ordinal 3 gives HardBrake, while in
     * toSdkEventType EventType ordinal 2 gives HardBrake. Ordinal 0 and anything above 10 return
     * null.
     */
    public static EventType toEventType(DrivingEvent sdkDrivingEvent) {
        switch (sdkDrivingEvent.ordinal()) {
            case 1:
                return EventType.AggressiveAcceleration;
            case 2:
                return EventType.DeviceInMount;
            case 3:
                return EventType.HardBrake;
            case 4:
                return EventType.OverSpeeding;
            case 5:
                return EventType.PhoneUse;
            case 6:
                return EventType.Accident;
            case 7:
                return EventType.NearAccident;
            case 8:
                return EventType.HardTurn;
            case 9:
                return EventType.PhoneTap;
            case 10:
                return EventType.StopSignViolation;
        }
        return null;
    }

    /**
     * XORs Long.hashCode of the time, which folds its high and low 32 bits, with the session
     * string's hashCode and returns the decimal text. The result can be negative, and distinct
     * inputs can collide. For eventTime 5 and sessionId "a" (hashCode 97), 5 ^ 97 = 100 gives
     * "100". A null sessionId throws.
     */
    public static String hashEventId(long eventTime, String sessionId) {
        return Integer.toString(Long.valueOf(eventTime).hashCode() ^ sessionId.hashCode());
    }

    /**
     * Each case asks the SensorAvailability record, a detector's static check or the SensorManager
     * about the sensors that kind of event needs.
     */
    public static boolean isSupportedOnDevice(EventType eventType, SensorAvailability sensorAvailability, Context context) {
        boolean result;

        // same ordinals as in toSdkEventType; unlisted types are unsupported and not logged
        switch (eventType.ordinal()) {
            case 1:
                result = sensorAvailability.isAccelerometerAvailable() && sensorAvailability.isGpsAvailable();
                break;
            case 2:
                result = HardBrakeDetector.isSupported(sensorAvailability);
                break;
            case 7:
                result = PhoneUseDetector.isSensorHealthy(sensorAvailability);
                break;
            case 9:
                result = SpeedingDetector.isValidSample(sensorAvailability);
                break;
            case 12:
                // Ordinal 12 checks the sensor hardware through the Context instead of the record.
                result = hasMotionSensors(context);
                break;
            case 16:
                result = sensorAvailability.isAccelerometerAvailable() &&
                            sensorAvailability.isGpsAvailable() &&
                            sensorAvailability.isGyroscopeAvailable();
                break;
            case 17:
                result = PhoneTapDetector.isSupported(context);
                break;
            case 18:
                // Only this case also needs a magnetometer, which is looked up by the string key
                // "magnetometer" rather than by a getter.
                result = sensorAvailability.isGpsAvailable() &&
                         sensorAvailability.isGyroscopeAvailable() &&
                         sensorAvailability.isAccelerometerAvailable() &&
                          sensorAvailability.isAvailable("magnetometer");
                break;
            case 19:
                result = sensorAvailability.isGpsAvailable();
                break;
            default:
                return false;
        }

        Logger2.log("EventManagerUtil", "isSupportedOnDevice", eventType.name() + " isSupported on device: " + String.valueOf(result));

        return result;
    }

    /**
     * Copies field by field. An unmapped type reaches the CEvent constructor as null, and severity
     * is turned back into an Accuracy through Accuracy.fromValue.
     */
    public static CEvent toCEvent(Event gallevoEvent) {
        return new CEvent(toSdkEventType(gallevoEvent.eventType), gallevoEvent.eventDetectorId, gallevoEvent.timestamp, gallevoEvent.timestampEnd, gallevoEvent.latitudeStart, gallevoEvent.longitudeStart, gallevoEvent.latitudeEnd, gallevoEvent.longitudeEnd, Accuracy.fromValue(gallevoEvent.severity), gallevoEvent.data);
    }

    /**
     * True only when an accelerometer and a magnetic field sensor both exist and the
     * accelerometer's maximum range is at least 19.6. The && order makes the range check run only
     * after the accelerometer is known to be non-null.
     */
    public static boolean hasMotionSensors(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
               && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER).getMaximumRange() >= 19.6;
    }

    /**
     * Checks if the input event is a high severity near accident event
     */
    public static boolean isHighConfidenceNearAccident(Event event) {
        // True only for NearAccident events whose severity, through Accuracy.fromValue, lands on
        // Accuracy ordinal 2, the one value toAccidentConfidence maps to HIGH.
        return event.eventType == EventType.NearAccident
                && toAccidentConfidence(Accuracy.fromValue(event.severity)) == GallevoAccidentConfidence.HIGH;
    }
}
