/*
 * Routes sensor broadcasts to a set of event detectors for the length of one detection session,
 * and starts further detectors through the TripManager. startEventDetection and
 * startSpeedingDetection each clear the detector list and rebuild it from the enabled-detector
 * entries that SdkUtils.getEventDetectors returns for the SDK config. They then either add a
 * detector to the list or pass the entry to the tracker. startEventDetection registers the four
 * broadcast actions, which onIntent turns into detector callbacks. stopDetection reverses this. It
 * flushes a final timestamp to every detector, empties the list, unregisters, stops the tracker's
 * detectors and shuts down the accident motion monitor.
 */
package com.gallevo.sdk.detection;

import app.core2.SdkUtils;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.auth.sim.SdkUtil;
import app.core2.EventMapper;
import app.core2.Logger2;
import app.helpers.Helpers;
import app.trip.records.SensorAvailability;
import app.upload.DataListener;
import app.upload.EnabledEventDetector;
import app.upload.LocalBroadcaster;
import app.upload.LocalReceiver;
import app.upload.SdkConfig;
import app.upload.TripDataStore;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.manager.AccidentSensors;
import com.gallevo.sdk.manager.TripManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fans Motion, GPS, HighFreqGps and PhoneTap broadcasts out to the detectors held in detectors.
 * Detectors that are not held there are started through the TripManager and get no broadcasts
 * from here.
 */
public class EventManager extends LocalReceiver {

    /**
     * Created only by startDetector for a production Accident entry and set back to null by
     * stopDetection; null means no accident motion updates are running.
     */
    private AccidentSensors collisionMonitor;
    /**
     * Filled by the start methods and read by onIntent on every broadcast; each start method
     * clears it first, so only one method's detectors are held at a time.
     */
    private ArrayList<DataListener> detectors;
    /**
     * Receives onDetectorStart for entries as they are processed, and takes over every detector
     * that is not kept in the detectors list.
     */
    private TripManager detectionTracker;
    private Context context;
    private TripDataStore eventListener;
    private LocalBroadcaster intentReceiver;
    private SdkConfig detectionSettings;

    /**
     * Stores collaborators only; no detectors exist and no broadcast is registered until a start
     * method runs.
     */
    public EventManager(Context context,
                        TripDataStore eventListener,
                        LocalBroadcaster localBroadcaster,
                        SdkConfig detectionSettings,
                        TripManager detectionTracker) {
        this.context = context;
        this.intentReceiver = localBroadcaster;
        this.detectors = new ArrayList<DataListener>();
        this.eventListener = eventListener;
        this.detectionSettings = detectionSettings;
        this.detectionTracker = detectionTracker;
    }

    /**
     * Reports device support for eight event types, without looking at which detectors the SDK
     * config enables. Sensor availability is detected once and shared by the checks that take it;
     * collision support depends only on EventMapper.hasMotionSensors.
     */
    public static Map<GallevoEventType, Boolean> getEnabledEventTypes(Context context) {
        Map<GallevoEventType, Boolean> map = new HashMap<GallevoEventType, Boolean>();
        SensorAvailability availability = SensorAvailability.detect(context);
        map.put(GallevoEventType.SPEEDING, SpeedingDetector.isValidSample(availability));
        map.put(GallevoEventType.PHONE_HANDLING, PhoneUseDetector.isSensorHealthy(availability));
        map.put(GallevoEventType.HARD_BRAKE, HardBrakeDetector.isSupported(availability));
        map.put(GallevoEventType.AGGRESSIVE_ACCELERATION,
                EventMapper.isSupportedOnDevice(EventType.AggressiveAcceleration, availability, context));
        map.put(GallevoEventType.COLLISION, EventMapper.hasMotionSensors(context));
        map.put(GallevoEventType.HARD_TURN,
                EventMapper.isSupportedOnDevice(EventType.HardTurn, availability, context));
        map.put(GallevoEventType.PHONE_SCREEN_INTERACTION, PhoneTapDetector.isSupported(context));
        map.put(GallevoEventType.STOP_SIGN_VIOLATION,
                EventMapper.isSupportedOnDevice(EventType.StopSignViolation, availability, context));
        return map;
    }

    /**
     * Builds a new list on each call, so later changes to the detector list do not show up in the
     * returned snapshot.
     */
    public List<DataListener> getPhoneUseDetectors() {
        ArrayList<DataListener> phoneUseDetectors = new ArrayList<DataListener>();
        for (DataListener dataListener : detectors) {
            if (dataListener instanceof PhoneUseDetector
                    || dataListener instanceof PhoneTapDetector) {
                phoneUseDetectors.add(dataListener);
            }
        }
        return phoneUseDetectors;
    }

    /**
     * Returns a read-only view over the live list, so callers see detectors added or cleared
     * afterwards but cannot change the list themselves.
     */
    public List<DataListener> getDetectors() {
        return Collections.unmodifiableList(detectors);
    }

    public boolean hasPhoneTapDetector() {
        for (DataListener data : detectors) {
            if (data instanceof PhoneTapDetector)
                return true;
        }
        return false;
    }

    /**
     * Order matters here. Detectors get their final timestamp while still in the list, and the
     * receiver is unregistered only after the list is empty. The tracker's detectors and the
     * accident monitor are stopped last.
     */
    public void stopDetection(long time) {
        for (DataListener data : detectors) {
            // Every held detector gets the stop time before it is dropped, so each can close out
            // work that depends on the end of the session.
            data.onTimestamp(time);
        }
        detectors.clear();
        unregister(intentReceiver);
        detectionTracker.stopEventDetectors();
        if (collisionMonitor != null) {
            if (!collisionMonitor.active) {
                Logger2.log("CollisionMotionManager", "stopMotionUpdates", "Cannot stop, Accident motion manager not started.");
            } else {
                collisionMonitor.sensorManager.stopUpdates();
                collisionMonitor.active = false;
                Logger2.log("CollisionMotionManager", "stopMotionUpdates", "Stopped motion updates for accident detection");
            }
            // Clearing the reference lets the next production Accident entry build and start a
            // fresh monitor instead of finding a stopped one.
            collisionMonitor = null;
        }
    }

    /**
     * Prefixes the enum constant name, e.g. HardTurn gives "com.gallevo.sdk.HardTurn".
     */
    public static String getEventKey(EventType eventType) {
        return Helpers.newBuilder("com.gallevo.sdk.").append(eventType.name()).toString();
    }

    /**
     * Creates the phone use and phone tap detectors enabled in the SDK config and
     * starts hard turn detection through the given tracker.
     *
     * @return The created {@link DataListener}s.
     */
    public static List<DataListener> createDetectors(TripDataStore eventListener,
                                                     long currentTimestamp,
                                                     Context context,
                                                     TripManager tracker) {
        // getInstance is called first so that the static sInstance read on the next line is
        // populated.
        SdkPreferences.getInstance(context);
        SdkConfig detectionSettings = SdkPreferences.sInstance.getSdkConfig();
        SensorAvailability sensorAvailability = SensorAvailability.detect(context);
        List<EnabledEventDetector> eventDetectors = SdkUtils.getEventDetectors(context, detectionSettings);
        ArrayList<DataListener> eventDetectorList = new ArrayList<DataListener>();
        for (EnabledEventDetector entry: eventDetectors) {
            // An entry is acted on only when its type matches and the device supports it. Within a
            // match, only the exact detector id is built, so a phone use entry with another id
            // yields nothing. A null isProd counts as false.
            if (entry.eventType == EventType.PhoneUse && PhoneUseDetector.isSensorHealthy(sensorAvailability)) {
                if ("sdk_phoneuse_v1".equals(entry.eventDetectorId)) {
                    PhoneUseDetector phoneUseDetector = new PhoneUseDetector(currentTimestamp, eventListener, Boolean.TRUE.equals(entry.isProd));
                    eventDetectorList.add(phoneUseDetector);
                }
            } else if (entry.eventType == EventType.PhoneTap && PhoneTapDetector.isSupported(context)) {
                if ("sdk_phone_tap_v1".equals(entry.eventDetectorId)) {
                    PhoneTapDetector tapDetector = new PhoneTapDetector(eventListener, currentTimestamp, Boolean.TRUE.equals(entry.isProd));
                    eventDetectorList.add(tapDetector);
                }
            } else if (entry.eventType == EventType.HardTurn &&
                    EventMapper.isSupportedOnDevice(EventType.HardTurn, sensorAvailability, context)) {
                // Hard turn detection is handed to the tracker and does not appear in the returned
                // list; entries of any other type are ignored.
                tracker.startDetector(entry.eventDetectorId, Boolean.TRUE.equals(entry.isProd), entry.config);
            }
        }

        // Holds at most the phone use and phone tap detectors. They are not added to any
        // instance's detectors list, so they get no broadcasts from an EventManager unless the
        // caller wires them up.
        return eventDetectorList;
    }

    /**
     * Synchronized so that two broadcasts are never fanned out at the same time. Each action reads
     * its payload from the same extra key and calls the matching callback on every held detector.
     */
    @Override
    public synchronized void onIntent(Context context, Intent intent) {
        if (intent.getAction().equals("com.gallevo.sdk.Motion")) {
            Motion data = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
            if (data != null) {
                for (DataListener listener: detectors) {
                    listener.onMotion(data);
                }
            }
        } else if (intent.getAction().equals("com.gallevo.sdk.GPS")) {
            GPS gps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
            if (gps != null) {
                for (DataListener listener: detectors) {
                    listener.onGps(gps);
                }
            }
        } else if (intent.getAction().equals("com.gallevo.sdk.HighFreqGps")) {
            HighFreqGps gps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
            if (gps != null) {
                for (DataListener listener: detectors) {
                    listener.onHighFreqGps(gps);
                }
            }
        } else if (intent.getAction().equals("com.gallevo.sdk.PhoneTap")) {
            PhoneScreenTap tData = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
            // Unlike the other three actions, the phone tap extra is forwarded without a null
            // check, so detectors receive whatever the intent carries.
            for (DataListener listener : detectors) {
                listener.onPhoneScreenTap(tData);
            }
        }
    }

    public void startEventDetection(long startTime) {
        // Starts from an empty list so that detectors from an earlier session do not also receive
        // this session's data.
        detectors.clear();
        SensorAvailability availability = SensorAvailability.detect(context);
        List<EnabledEventDetector> eventDetectors = SdkUtils.getEventDetectors(context, detectionSettings);
        for (EnabledEventDetector entry: eventDetectors) {
            // OverSpeeding entries belong to startSpeedingDetection; skipping them here keeps
            // speeding detectors from being started twice.
            if (entry.eventType == EventType.OverSpeeding) {
                continue;
            }
            String id = entry.eventDetectorId;
            // The tracker is told about every non-speeding entry before any support check, so it
            // hears of detectors that are then not built.
            detectionTracker.onDetectorStart(id, startTime, Boolean.TRUE.equals(entry.isProd));
            switch (id) {
                case "sdk_phoneuse_v1":
                    if (PhoneUseDetector.isSensorHealthy(availability)) {
                        Logger2.log("EventManager", "startEventDetection", Helpers.newBuilder("EventManager: Starting PhoneUseDetector with prod = ").append(Boolean.TRUE.equals(entry.isProd)).toString());
                        detectors.add(
                                new PhoneUseDetector(startTime, eventListener, Boolean.TRUE.equals(entry.isProd)));
                    }
                    break;
                case "sdk_phone_tap_v1":
                    if (PhoneTapDetector.isSupported(context)) {
                        detectors.add(
                                new PhoneTapDetector(eventListener, startTime, Boolean.TRUE.equals(entry.isProd)));
                    }
                    break;
                case "sdk_hard_brake_v1":
                    if (HardBrakeDetector.isSupported(availability)) {
                        Logger2.log("EventManager", "startEventDetection", Helpers.newBuilder("EventManager: Starting HardBrakeDetector with prod = ").append(String.valueOf(entry.isProd)).toString());
                        detectors.add(new HardBrakeDetector(eventListener, startTime, Boolean.TRUE.equals(entry.isProd)));
                    }
                    break;
                default:
                    // Any id other than the three built here goes through startDetector, which
                    // hands it to the tracker or, for stop sign violation, adds a list detector.
                    startDetector(availability, entry, null, startTime);
                    break;
            }
        }

        // Registration comes after the list is built, so the first broadcast already reaches every
        // detector created above.
        register(intentReceiver, new IntentFilter("com.gallevo.sdk.Motion"));
        register(intentReceiver, new IntentFilter("com.gallevo.sdk.GPS"));
        register(intentReceiver, new IntentFilter("com.gallevo.sdk.HighFreqGps"));
        register(intentReceiver, new IntentFilter("com.gallevo.sdk.PhoneTap"));
        Logger2.log("EventManager", "startEventDetection", "Started Event Detection");
    }

    public void startSpeedingDetection(byte[] config, long startTime) {
        // Clearing drops any detectors built by startEventDetection; this method does not register
        // broadcasts itself, so a SpeedingDetector is fed only while the earlier registration is
        // still in place.
        detectors.clear();
        SensorAvailability availability = SensorAvailability.detect(context);
        List<EnabledEventDetector> eventDetectors = SdkUtils.getEventDetectors(context, detectionSettings);
        for (EnabledEventDetector entry: eventDetectors) {
            String id = entry.eventDetectorId;
            // Only OverSpeeding entries are considered, and none of them if
            // SpeedingDetector.isValidSample rejects the device's sensors; onDetectorStart then
            // fires for each accepted entry.
            if (entry.eventType == EventType.OverSpeeding &&
                    SpeedingDetector.isValidSample(availability)) {
                detectionTracker.onDetectorStart(entry.eventDetectorId, startTime, Boolean.TRUE.equals(entry.isProd));
                if (id.equals("sdk_speeding_v1")) {
                    detectors.add(
                            new SpeedingDetector(eventListener, startTime, Boolean.TRUE.equals(entry.isProd)));
                } else {
                    // Non-default speeding ids go through startDetector together with the config
                    // bytes passed to this method.
                    startDetector(availability, entry, config, startTime);
                }
            }
        }

        Logger2.log("EventManager", "startSpeedingEventDetection", "Started Speeding detection");
    }

    /**
     * Does nothing when EventMapper reports the entry's type as unsupported. Otherwise
     * OverSpeeding and most other types go to the tracker, while StopSignViolation becomes a list
     * detector fed by onIntent.
     */
    private void startDetector(SensorAvailability availability, EnabledEventDetector entry, byte[] config, long startTime) {
        String id = entry.eventDetectorId;
        if (EventMapper.isSupportedOnDevice(entry.eventType, availability, context)) {
            // A missing config becomes an empty string, so the tracker never receives null as the
            // string config.
            String configString = "";
            if (entry.config != null) {
                configString = entry.config;
            }
            if (entry.eventType == EventType.OverSpeeding) {
                // The result of cdetectorlibJNI.sbbbf9d0 for the id decides between the two
                // tracker calls, and only the first one receives the config byte array given to
                // this method.
                if (cdetectorlibJNI.sbbbf9d0(id)) {
                    // Binary config
                    detectionTracker.startBinaryDetector(id, configString, Boolean.TRUE.equals(entry.isProd), config);
                } else {
                    // String config
                    detectionTracker.startDetector(id, Boolean.TRUE.equals(entry.isProd), configString);
                }
            } else if (entry.eventType == EventType.StopSignViolation) {
                // getInstance is called so that sInstance can be read for the driver id on the
                // next line.
                SdkPreferences.getInstance(context);
                String driverId = SdkPreferences.sInstance.getDriverId();
                // This detector is kept in the list, so it also gets cleared and flushed by
                // stopDetection and fed through onIntent.
                detectors.add(
                        new StopSignViolationDetector(context, driverId, GallevoImpl2.peekInstance().getScheduler(), eventListener,
                                startTime, Boolean.TRUE.equals(entry.isProd)));
            } else {
                if (entry.eventType.equals(EventType.Accident)) {
                    // Only an explicit false skips the entry. A null isProd passes this check,
                    // starts the monitor and then reaches the tracker with prod false.
                    if (Boolean.FALSE.equals(entry.isProd)) {
                        return;
                    }
                    // Accident detection needs its own motion updates.
                    if (collisionMonitor == null) {
                        // An existing monitor is reused, so several Accident entries in one
                        // session start motion updates only once.
                        collisionMonitor = new AccidentSensors(context, detectionTracker);
                        if (collisionMonitor.active) {
                            Logger2.log("CollisionMotionManager", "startMotionUpdates", "Cannot restart CollisionMotionManager");
                        } else {
                            collisionMonitor.sensorManager.startUpdates();
                            collisionMonitor.active = true;
                            Logger2.log("CollisionMotionManager", "startMotionUpdates",
                                    "Started motion updates for accident detection");
                        }
                    }
                }
                // Every remaining type, Accident included, is started on the tracker with the
                // string config.
                detectionTracker.startDetector(id, Boolean.TRUE.equals(entry.isProd), configString);
            }
        }
    }
}
