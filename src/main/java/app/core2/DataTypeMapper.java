package app.core2;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.AccidentSummary;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.GPSDerivedFeature;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.data.GeofenceBreach;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.SdkLog;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.TagInfo;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.detection.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which stored data point class carries each uploadable DataType, and the other way round; also
 * the list of classes that get a table in the trip data store.
 */
public final class DataTypeMapper {
    private static final EnumMap<DataType, Class<? extends Timestamped>> CLASS_BY_TYPE = new EnumMap<>(DataType.class);
    private static final Map<Class<?>, DataType> TYPE_BY_CLASS = new HashMap<>();

    /** Every class with its own table in the trip data store, in table-creation order. */
    public static final ArrayList<Class<? extends Timestamped>> dataPointClasses = new ArrayList<>();
    /** The stored classes that the cleanup job walks: every table of the store. */
    public static final List<Class> syncableTypes;
    /** The data types that have a stored class. */
    public static final EnumSet<DataType> mappedDataTypes;
    /** The data types the upload job sends: every mapped type. */
    public static final EnumSet<DataType> UPLOAD_TYPES;
    /** The type/class pairs, in DataType order. */
    public static final ArrayList<Map.Entry<DataType, Class<? extends Timestamped>>> mappings = new ArrayList<>();

    static {
        map(DataType.Trip, Trip.class);
        map(DataType.Event, Event.class);
        map(DataType.Motion, Motion.class);
        map(DataType.GPS, GPS.class);
        map(DataType.GeoFence, GeofenceBreach.class);
        map(DataType.Driver, Driver.class);
        map(DataType.ClientSnapshot, ClientSnapshot.class);
        map(DataType.RecognizedActivity, RecognizedActivity.class);
        map(DataType.AccidentMotion, AccidentMotion.class);
        map(DataType.AccidentRawAccelerometer, AccidentRawAccelerometer.class);
        map(DataType.SdkLog, SdkLog.class);
        map(DataType.TripSummary, TripSummary.class);
        map(DataType.AccidentSummary, AccidentSummary.class);
        map(DataType.TripFeedback, TripFeedback.class);
        map(DataType.EventFeedback, EventFeedback.class);
        map(DataType.SpeedLimitQueryPoint, SpeedLimitDataPoint.class);
        map(DataType.TripTrailPoint, TripTrail.class);
        map(DataType.InsurancePeriodEvent, InsurancePeriodEvent.class);
        map(DataType.PhoneScreenTap, PhoneScreenTap.class);
        map(DataType.Barometer, Barometer.class);
        map(DataType.SdkHealth, SdkHealth.class);

        Collections.addAll(dataPointClasses, Trip.class, PartialTrip.class, Event.class, Motion.class,
                GPS.class, HighFreqGps.class, GPSDerivedFeature.class, GeofenceBreach.class, Driver.class,
                ClientSnapshot.class, RecognizedActivity.class, AccidentMotion.class,
                AccidentRawAccelerometer.class, SdkLog.class, TripSummary.class, AccidentSummary.class,
                TripFeedback.class, EventFeedback.class, SpeedLimitDataPoint.class, TripTrail.class,
                InsurancePeriodEvent.class, PhoneScreenTap.class, Barometer.class, SdkHealth.class,
                DetectorInfo.class, TagInfo.class, TripAdditionalInfo.class, TripInsight.class,
                GallevoBluetoothDevice.class);
        syncableTypes = Collections.unmodifiableList(new ArrayList<Class>(dataPointClasses));
        mappedDataTypes = EnumSet.copyOf(CLASS_BY_TYPE.keySet());
        UPLOAD_TYPES = EnumSet.copyOf(mappedDataTypes);
        mappings.addAll(CLASS_BY_TYPE.entrySet());
    }

    private DataTypeMapper() {
    }

    private static void map(DataType type, Class<? extends Timestamped> clazz) {
        CLASS_BY_TYPE.put(type, clazz);
        TYPE_BY_CLASS.put(clazz, type);
    }

    /** The stored class of a data type, or null when the type has none. */
    public static Class<? extends Timestamped> getDataClass(DataType type) {
        return type == null ? null : CLASS_BY_TYPE.get(type);
    }

    /** The data type a stored class is uploaded as, or null for a class that has none. */
    public static DataType dataTypeFor(Class<?> clazz) {
        return TYPE_BY_CLASS.get(clazz);
    }

    public static DataType toDataType(Class<?> clazz) {
        return dataTypeFor(clazz);
    }
}
