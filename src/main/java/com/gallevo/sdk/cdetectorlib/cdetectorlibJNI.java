package com.gallevo.sdk.cdetectorlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native entry points of the SDK's C++ detector library (trip processor, event
 * detectors, trip scorer), which ships as a native binary that is not here. Native objects are
 * plain Java records in a pointer-keyed table, so fields set through the wrappers read back; the
 * detection and scoring algorithms themselves are not rebuilt: the scorer gives every score as -1
 * and every rating as not available, and no model or binary-config detector is known.
 */
public final class cdetectorlibJNI {

    private cdetectorlibJNI() {
    }

    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static long nextPointer = 1L;

    /** Registers a native record and returns its pointer. */
    static synchronized long allocate(Object record) {
        long pointer = nextPointer++;
        OBJECTS.put(pointer, record);
        return pointer;
    }

    static synchronized Object lookup(long pointer) {
        return OBJECTS.get(pointer);
    }

    static synchronized void release(long pointer) {
        OBJECTS.remove(pointer);
    }

    /** The native event data of one detector: its id and its events. */
    static final class EventDataRecord {
        String eventDetectorId;
        long eventsPointer;
    }

    /** The native trip info the scorer reads. */
    static final class TripInfoRecord {
        String countryCode;
        double distance;
        long nonIdleTimeMillisecond;
        short numTotalLeftTurns;
        short numTotalRightTurns;
        int vehicleType;
    }

    /** A trip score: -1 and not-available ratings until a scoring engine fills them. */
    static final class TripScoreRecord {
        double rapidAccelerationScore = -1;
        double hardBrakeScore = -1;
        double hardTurnScore = -1;
        double phoneUseScore = -1;
        double overspeedingScore = -1;
        double zendriveScore = -1;
        int rapidAccelerationRating;
        int hardBrakeRating;
        int hardTurnRating;
        int phoneUseRating;
        int overspeedingRating;
    }

    /** Version of the library's trip model. */
    public static String sfcc14e8() {
        return "java-stand-in-1";
    }

    /** Detector id of the library's collision detector. */
    public static String s870f0a4() {
        return "sdk_collision_v1";
    }

    /** Detector id of the library's near-collision detector. */
    public static String s54a9424() {
        return "sdk_near_collision_v1";
    }

    /** Detector id of the library's hard turn detector. */
    public static String s103131b() {
        return "sdk_hard_turn_v1";
    }

    /** Detector id of the library's aggressive acceleration detector. */
    public static String s2aade0e() {
        return "sdk_aggressive_acceleration_v1";
    }

    /** Configuration name of the stop sign detector. */
    public static String s7acb02f() {
        return "sdk_stop_sign_v1";
    }

    /** Whether the detector takes a binary configuration; none of this stand-in does. */
    public static boolean sbbbf9d0(String detectorId) {
        return false;
    }

    public static long new_sf79cf82() {
        return allocate(new EventDataRecord());
    }

    public static void sf79cf82_eventDetectorId_set(long pointer, CEventData data, String detectorId) {
        ((EventDataRecord) lookup(pointer)).eventDetectorId = detectorId;
    }

    public static String sf79cf82_eventDetectorId_get(long pointer, CEventData data) {
        return ((EventDataRecord) lookup(pointer)).eventDetectorId;
    }

    public static void sf79cf82_events_set(long pointer, CEventData data, long eventsPointer, CEventList events) {
        ((EventDataRecord) lookup(pointer)).eventsPointer = eventsPointer;
    }

    public static long sf79cf82_events_get(long pointer, CEventData data) {
        return ((EventDataRecord) lookup(pointer)).eventsPointer;
    }

    static long newTripInfo() {
        return allocate(new TripInfoRecord());
    }

    public static void sdd8bb11_countryCode_set(long pointer, CTripInfo info, String countryCode) {
        ((TripInfoRecord) lookup(pointer)).countryCode = countryCode;
    }

    public static void sdd8bb11_distance_set(long pointer, CTripInfo info, double distance) {
        ((TripInfoRecord) lookup(pointer)).distance = distance;
    }

    public static void sdd8bb11_nonIdleTimeMillisecond_set(long pointer, CTripInfo info, long millis) {
        ((TripInfoRecord) lookup(pointer)).nonIdleTimeMillisecond = millis;
    }

    public static void sdd8bb11_numTotalLeftTurns_set(long pointer, CTripInfo info, short turns) {
        ((TripInfoRecord) lookup(pointer)).numTotalLeftTurns = turns;
    }

    public static void sdd8bb11_numTotalRightTurns_set(long pointer, CTripInfo info, short turns) {
        ((TripInfoRecord) lookup(pointer)).numTotalRightTurns = turns;
    }

    public static void sdd8bb11_vehicleType_set(long pointer, CTripInfo info, int vehicleType) {
        ((TripInfoRecord) lookup(pointer)).vehicleType = vehicleType;
    }

    public static void s300530c_Config_loggerConfig_set(long pointer, CTripScorer.Config config,
                                                        long loggerPointer, CLoggerConfig loggerConfig) {
        config.loggerConfig = loggerConfig;
    }

    /** Scores a trip: without the scoring engine every score is -1 and every rating not available. */
    public static long s300530c_sff96d81(long scorerPointer, CTripScorer scorer, long infoPointer, CTripInfo info,
                                         long eventDataPointer, CEventDataList eventData) {
        return allocate(new TripScoreRecord());
    }

    private static TripScoreRecord score(long pointer) {
        return (TripScoreRecord) lookup(pointer);
    }

    public static double s9a4b761_rapidAccelerationScore_get(long p, CTripScore s) { return score(p).rapidAccelerationScore; }
    public static double s9a4b761_hardBrakeScore_get(long p, CTripScore s) { return score(p).hardBrakeScore; }
    public static double s9a4b761_hardTurnScore_get(long p, CTripScore s) { return score(p).hardTurnScore; }
    public static double s9a4b761_phoneUseScore_get(long p, CTripScore s) { return score(p).phoneUseScore; }
    public static double s9a4b761_overspeedingScore_get(long p, CTripScore s) { return score(p).overspeedingScore; }
    public static double s9a4b761_zendriveScore_get(long p, CTripScore s) { return score(p).zendriveScore; }
    public static int s9a4b761_rapidAccelerationRating_get(long p, CTripScore s) { return score(p).rapidAccelerationRating; }
    public static int s9a4b761_hardBrakeRating_get(long p, CTripScore s) { return score(p).hardBrakeRating; }
    public static int s9a4b761_hardTurnRating_get(long p, CTripScore s) { return score(p).hardTurnRating; }
    public static int s9a4b761_phoneUseRating_get(long p, CTripScore s) { return score(p).phoneUseRating; }
    public static int s9a4b761_overspeedingRating_get(long p, CTripScore s) { return score(p).overspeedingRating; }

    /** Fraction of the trip's distance the processor judged as public-transport-like; -1 unknown. */
    public static double s9cad45b_s463a0dd_pgrDistanceFraction_get(long pointer, CTripProcessor.s463a0dd result) {
        return result.pgrDistanceFraction;
    }

    /** The detector's confidence score of a collision, -1 when it gave none. */
    public static short CCollisionEvent_confidence_get(long pointer, CCollisionEvent event) {
        return event.confidence;
    }

    private static void forward(CSensorsBufferedForwarder forwarder, Object[] samples) {
        for (int i = 0; i + 4 < samples.length; i += 5) {
            long timestamp = (Long) samples[i + 1];
            if (timestamp >= 0) {
                forwarder.onSample((Boolean) samples[i], timestamp, (Double) samples[i + 2],
                        (Double) samples[i + 3], (Double) samples[i + 4]);
            }
        }
    }

    public static void CSensorsBufferedForwarder_process100HzData__SWIG_0(long p, CSensorsBufferedForwarder f,
            boolean f0, long t0, double x0, double y0, double z0, boolean f1, long t1, double x1, double y1, double z1,
            boolean f2, long t2, double x2, double y2, double z2) {
        forward(f, new Object[]{f0, t0, x0, y0, z0, f1, t1, x1, y1, z1, f2, t2, x2, y2, z2});
    }

    public static void CSensorsBufferedForwarder_process100HzData__SWIG_1(long p, CSensorsBufferedForwarder f,
            boolean f0, long t0, double x0, double y0, double z0, boolean f1, long t1, double x1, double y1, double z1,
            boolean f2, long t2, double x2, double y2, double z2, boolean f3, long t3, double x3, double y3, double z3,
            boolean f4, long t4, double x4, double y4, double z4, boolean f5, long t5, double x5, double y5, double z5) {
        forward(f, new Object[]{f0, t0, x0, y0, z0, f1, t1, x1, y1, z1, f2, t2, x2, y2, z2,
                f3, t3, x3, y3, z3, f4, t4, x4, y4, z4, f5, t5, x5, y5, z5});
    }

    public static void CSensorsBufferedForwarder_process100HzData__SWIG_2(long p, CSensorsBufferedForwarder f,
            boolean f0, long t0, double x0, double y0, double z0, boolean f1, long t1, double x1, double y1, double z1,
            boolean f2, long t2, double x2, double y2, double z2, boolean f3, long t3, double x3, double y3, double z3,
            boolean f4, long t4, double x4, double y4, double z4, boolean f5, long t5, double x5, double y5, double z5,
            boolean f6, long t6, double x6, double y6, double z6, boolean f7, long t7, double x7, double y7, double z7,
            boolean f8, long t8, double x8, double y8, double z8, boolean f9, long t9, double x9, double y9, double z9) {
        forward(f, new Object[]{f0, t0, x0, y0, z0, f1, t1, x1, y1, z1, f2, t2, x2, y2, z2,
                f3, t3, x3, y3, z3, f4, t4, x4, y4, z4, f5, t5, x5, y5, z5, f6, t6, x6, y6, z6,
                f7, t7, x7, y7, z7, f8, t8, x8, y8, z8, f9, t9, x9, y9, z9});
    }

    static List<CEvent> newEventList() {
        return new ArrayList<>();
    }
}
