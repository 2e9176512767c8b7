/*
 * Turns accident and near-accident events from the collision detector into application callbacks,
 * stored event rows and, for qualifying events, raw sensor snapshots and collision upload
 * requests. handleAccidentEvent is the entry point. It maps the event to a CCollisionEvent and
 * reads the collision type and config flags from the SdkPreferences singleton. It then decides
 * whether to drop the event, broadcast it or only store it, and may copy ±10 s of buffered
 * accelerometer and motion samples into the TripDataStore. buildAccidentInfo assembles the
 * callback payload, and isFirstCollision is a standalone test of the detector's collision type.
 * The two sliding windows, the data store and the scheduler are shared across calls.
 */
package app.drive.callback;

import app.core2.SdkUtils;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import app.auth.sim.SdkUtil;
import app.core2.EventMapper;
import app.core2.Logger2;
import app.core2.SlidingTimeWindow;
import app.drive.event.AccidentInfo;
import app.drive.event.DriveConfig;
import app.drive.event.GeoPoint;
import app.helpers.Helpers;
import app.setup.SdkHolder;
import app.trip.enums.Accuracy;
import app.trip.records.CollisionUploadRequest;
import app.upload.CollisionRequestStore;
import app.upload.CollisionType;
import app.upload.EventDetectionConfig;
import app.upload.SdkConfig;
import app.drive.event.upload.SdkPreferences;
import app.upload.TripDataStore;

import com.gallevo.sdk.GallevoAccidentConfidence;
import com.gallevo.sdk.cdetectorlib.CCollisionEvent;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.detection.AccidentLevel;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.manager.CollisionUploader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.LongRange;

import org.json.JSONException;
import org.json.JSONObject;

public class CollisionEventHandler {

    /**
     * Half-width of the raw data window copied on an accident: 10 s, or 10000 ms on each side of
     * the event timestamp, so an event at t=50000 collects samples from 40000 to 60000.
     */
    public static final long accidentWindowMs = TimeUnit.SECONDS.toMillis(10);
    public Context context;
    public TripDataStore dataStore;
    /**
     * Rolling buffer of raw accelerometer samples that handleAccidentEvent queries around an
     * accident timestamp; within this class it is only read.
     */
    public SlidingTimeWindow<AccidentRawAccelerometer> accelerometerBuffer =
            new SlidingTimeWindow<AccidentRawAccelerometer>(
                    150,
                    AccidentRawAccelerometer.class);
    /**
     * Motion counterpart of accelerometerBuffer, queried over the same window around the event
     * timestamp.
     */
    public SlidingTimeWindow<AccidentMotion> motionBuffer =
            new SlidingTimeWindow<AccidentMotion>(150, AccidentMotion.class);

    /**
     * Runs the ActiveTripUploader task started for an Accident event and is also handed to
     * SdkUtils.registerUploader.
     */
    public DriveScheduler scheduler;

    public CollisionEventHandler(TripDataStore store, DriveScheduler scheduler, Context context) {
        this.dataStore = store;
        this.context = context;
        this.scheduler = scheduler;
    }

    /**
     * Builds the callback payload from the trip timestamp (used as the drive id), the start
     * coordinates, the event time, session and tracking ids from SdkPreferences, and a confidence
     * label mapped from the event severity. The accident id comes from the "accidentId" field of
     * the event.data JSON, with a fallback when that parse or lookup fails; the numeric confidence
     * is then set from the detector score.
     */
    public static AccidentInfo buildAccidentInfo(Context context, CCollisionEvent cCollisionEvent, Event event, long tripTimestamp) {
        // Runs before SdkPreferences.sInstance is read on the next line; its return value is
        // ignored.
        SdkPreferences.getInstance(context);
        SdkPreferences state = SdkPreferences.sInstance;
        AccidentInfo accidentInfo = new AccidentInfo();
        accidentInfo.driveId = Long.valueOf(tripTimestamp).toString();
        accidentInfo.location = new GeoPoint(event.latitudeStart, event.longitudeStart);
        accidentInfo.timestampMillis = event.timestamp;
        accidentInfo.sessionId = state.getSessionId();
        accidentInfo.trackingId = state.getTrackingId();
        // The severity-based label set here can still be replaced by INVALID when the detector
        // score is 0.
        Accuracy severityCode = Accuracy.fromValue(event.severity);
        accidentInfo.confidence = EventMapper.toAccidentConfidence(severityCode);

        String accidentId = "";
        try {
            JSONObject data = new JSONObject(event.data);
            accidentId = data.getString("accidentId");
        } catch (JSONException e) {
            Logger2.log("EventManagerUtil", "getAccidentIdFromEvent",
                    "Cannot fetch accidentId from accident event");
            // Fallback id built from the event timestamp and the driver id held by the running
            // GallevoImpl2 instance.
            accidentId = EventMapper.hashEventId(event.timestamp,
                    GallevoImpl2.peekInstance().getPreferences().getDriverId());
        }
        accidentInfo.accidentId = accidentId;

        // -1 means the detector gave no score; fall back to the confidence level
        short collisionConfidenceScore = cdetectorlibJNI.CCollisionEvent_confidence_get(cCollisionEvent.swigCPtr, cCollisionEvent);
        // A score of 0 counts as an invalid detection: the number becomes 0 and the confidence
        // becomes INVALID, overriding the severity label. Any other score, for example 73, is
        // copied as is.
        if (collisionConfidenceScore != -1) {
            if (collisionConfidenceScore != 0) {
                accidentInfo.confidenceNumber = collisionConfidenceScore;
            } else {
                accidentInfo.confidenceNumber = 0;
                accidentInfo.confidence = GallevoAccidentConfidence.INVALID;
            }
        } else {
            // With no detector score, the number comes from the label's ordinal: 0 gives 90, 1
            // gives 50, and any other ordinal is logged and also gives 50.
            GallevoAccidentConfidence value = accidentInfo.confidence;
            int ordinal = value.ordinal();
            int confidenceNumber = 90;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Logger2.log("CollisionEventHandler", "getConfidenceNumber",
                            "Cannot calculate confidenceNumber; defaulting to LOW. Unknown confidence: " +
                                    value);
                }
                confidenceNumber = 50;
            }
            accidentInfo.confidenceNumber = confidenceNumber;
        }
        return accidentInfo;
    }

    /**
     * True only for Accident events whose detector collision type has ordinal 1, the one mapped to
     * FIRST. Ordinal 0 leaves UNKNOWN, ordinals 2 and 3 map to SECOND and THIRD, and non-Accident
     * events always return false.
     */
    public static boolean isFirstCollision(Event event) {
        CollisionType collisionType = CollisionType.UNKNOWN;
        if (event.eventType == EventType.Accident) {
            CollisionType collisionType2 = CollisionType.FIRST;
            CCollisionEvent cCollisionEvent = EventMapper.toCollisionEvent(event);
            int ordinal = cCollisionEvent.getType().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            collisionType = CollisionType.THIRD;
                        }
                    } else {
                        collisionType = CollisionType.SECOND;
                    }
                } else {
                    collisionType = collisionType2;
                }
            }
            if (collisionType2 == collisionType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a detected event and the start timestamp of its trip. Only Accident and NearAccident
     * are accepted; any other type is logged and dropped.
     */
    public void handleAccidentEvent(Event event, long tripTimestamp) {
        if (event.eventType != EventType.Accident && event.eventType != EventType.NearAccident) {
            Logger2.log("CollisionEventHandler", "handleAccidentEvent",
                    Helpers.newBuilder("Cannot process event of type: ").append(event.eventType).toString());
            return;
        }

        CCollisionEvent collisionEvent = EventMapper.toCollisionEvent(event);
        // Events from the "mock_collision" detector bypass every config check and the raw data
        // step: they are broadcast with their own collision type and saved, with no flush or
        // upload afterwards.
        if (event.eventDetectorId.equals("mock_collision")) {
            AccidentInfo accidentInfo =
                    buildAccidentInfo(this.context, collisionEvent, event, tripTimestamp);
            Logger2.log("CollisionEventHandler", "handleFakeAccidentEvent",
                    Helpers.newBuilder("Broadcasting fake accident event: ").append(event.toString()).toString());

            SdkHolder.startSdkWithConfig(this.context, accidentInfo,
                    CollisionType.fromCollisionEvent(collisionEvent));
            this.dataStore.saveEvent(event);
            return;
        }
        CollisionType collisionType = CollisionType.fromCollisionEvent(collisionEvent);
        SdkPreferences.getInstance(this.context);
        SdkPreferences instance = SdkPreferences.sInstance;
        SdkConfig sdkConfig = instance.getSdkConfig();
        DriveConfig driveConfig = instance.getSdkConfiguration();
        EventDetectionConfig eventDetectionConfig = sdkConfig.eventDetection;
        // Threshold for the raw data upload; if any level of the accident config is missing, it
        // defaults to HighSeverityNearAccident.
        AccidentLevel accidentLevel =
                (eventDetectionConfig == null || eventDetectionConfig.v4Config == null || eventDetectionConfig.v4Config.accidentConfig == null) ? AccidentLevel.HighSeverityNearAccident : eventDetectionConfig.v4Config.accidentConfig.accidentLevelForRawDataUpload;
        boolean isAccidentEvent = event.eventType == EventType.Accident;
        // Defaults to true when the config is missing, so the THIRD collision is then the
        // confirming callback instead of the SECOND.
        boolean sendMaxAccuracyConfirmationCallback =
                (eventDetectionConfig == null || eventDetectionConfig.v4Config == null || eventDetectionConfig.v4Config.accidentConfig == null) || Boolean.TRUE.equals(eventDetectionConfig.v4Config.accidentConfig.sendMaxAccuracyConfirmationCallback);
        // Requires both drive tracking enabled in SdkConfig and the DriveConfig flag; the
        // first-callback check further down reads the DriveConfig flag on its own.
        boolean implementsMultipleAccidentCallbacks =
                SdkUtils.isDriveEnabled(sdkConfig) && driveConfig.implementsMultipleAccidentCallbacks;
        boolean isFirstCollision = collisionType == CollisionType.FIRST;
        boolean isLaterCollision = collisionType == CollisionType.SECOND ||
                collisionType == CollisionType.THIRD;
        // Three cases are dropped with only a log line and nothing stored: a FIRST Accident
        // collision when multiple callbacks are off, a THIRD collision when max-accuracy
        // confirmation is off, and a SECOND Accident collision when it is on. With the config
        // missing, for example, confirmation is on, so SECOND Accident events are dropped and
        // THIRD ones go on.
        if (isAccidentEvent && isFirstCollision && !implementsMultipleAccidentCallbacks) {
            Logger2.log("CollisionEventHandler", "handleAccidentEvent",
                    "Ignoring intermediate accident since config is disabled");
        } else if (collisionType == CollisionType.THIRD &&
                !sendMaxAccuracyConfirmationCallback) {
            Logger2.log("CollisionEventHandler", "handleAccidentEvent",
                    "Ignoring third collision/NC callback, as second is the confirmation");
        } else if (isAccidentEvent && collisionType == CollisionType.SECOND &&
                sendMaxAccuracyConfirmationCallback) {
            Logger2.log("CollisionEventHandler", "handleAccidentEvent",
                    "Ignoring second collision callback since third is configured to be send");
        } else {
            boolean shouldBroadcast;
            // Accident events always broadcast; a NearAccident broadcasts only when multiple
            // callbacks are enabled and it is a SECOND or THIRD collision.
            if (!isAccidentEvent && (!implementsMultipleAccidentCallbacks || !isLaterCollision)) {
                shouldBroadcast = false;
            } else {
                shouldBroadcast = true;
            }
            if (shouldBroadcast) {
                AccidentInfo accidentInfo2 =
                        buildAccidentInfo(this.context, collisionEvent, event, tripTimestamp);
                Logger2.log("CollisionEventHandler", "handleAccidentEvent",
                        Helpers.newBuilder("Broadcasting accident callback of type: ").append(collisionType.name())
                        .append(", timestamp: ").append(event.timestamp).append(" to application").toString());
                if (!isFirstCollision) {
                    // A first callback is also sent when the first collision was not reported before
                    boolean isFirstCallbackEnabled = false;
                    // Applies only to Accident events. UNKNOWN follows the DriveConfig flag alone,
                    // while SECOND or THIRD send the extra FIRST callback only when that flag is
                    // set and drive tracking is not enabled in SdkConfig.
                    if (isAccidentEvent) {
                        if (collisionType == CollisionType.UNKNOWN) {
                            isFirstCallbackEnabled = driveConfig.implementsMultipleAccidentCallbacks;
                        } else if (!(collisionType == CollisionType.SECOND ||
                                collisionType == CollisionType.THIRD) ||
                                !driveConfig.implementsMultipleAccidentCallbacks ||
                                SdkUtils.isDriveEnabled(sdkConfig)) {
                            isFirstCallbackEnabled = false;
                        } else {
                            isFirstCallbackEnabled = true;
                        }
                    }
                    if (isFirstCallbackEnabled) {
                        SdkHolder.startSdkWithConfig(this.context, accidentInfo2,
                                CollisionType.FIRST);
                    }
                }
                // When the extra FIRST callback is sent, it goes out before this one, with the
                // same AccidentInfo.
                SdkHolder.startSdkWithConfig(this.context, accidentInfo2, collisionType);
            }
            // With multiple callbacks enabled, SECOND and THIRD collisions update the existing row
            // instead of adding one; every other case inserts a new row.
            if (!isLaterCollision) {
                this.dataStore.saveEvent(event);
            } else if (implementsMultipleAccidentCallbacks) {
                TripDataStore store = this.dataStore;
                Logger2.log("CentralDataStore", "updateEvent",
                        "Updating event in db of type: " + event.eventType.name());
                // Rows are matched by timestamp alone, so every row that shares this event's
                // timestamp is rewritten.
                String updateSql = store.updateTableQuery(event) + " WHERE timestamp = " + event.timestamp;
                store.database.execSQL(updateSql);
            } else {
                this.dataStore.saveEvent(event);
            }
            // The stored event is flushed before any raw data is queued.
            this.dataStore.flushIfNeeded(true);
            // A FIRST Accident collision never uploads raw data, so everything from the window
            // copy down to the event broadcast is skipped for it.
            boolean isCollisionEventUploadDisabled = isFirstCollision && isAccidentEvent;

            boolean shouldUploadDebugRawData = false;
            if (!isCollisionEventUploadDisabled) {
                EventType eventType = event.eventType;
                if (eventType == EventType.Accident || eventType == EventType.NearAccident) {
                    // The level's ordinal decides which events qualify: 1 means only Accident, 2
                    // means Accident or a high-confidence NearAccident, 3 means either type, and 0
                    // or any other value means none.
                    int levelOrdinal = accidentLevel.ordinal();
                    if (levelOrdinal != 1) {
                        if (levelOrdinal != 2) {
                            if (levelOrdinal == 3) {
                                shouldUploadDebugRawData = true;
                            }
                        } else {
                            shouldUploadDebugRawData =
                                    event.eventType == EventType.Accident || EventMapper.isHighConfidenceNearAccident(event);
                        }
                    } else {
                        shouldUploadDebugRawData = event.eventType == EventType.Accident;
                    }
                }
            }
            if (shouldUploadDebugRawData) {
                long value = event.timestamp;
                SlidingTimeWindow<AccidentRawAccelerometer> accidentRawAccelerometerSlidingTimeWindow = this.accelerometerBuffer;
                long windowMs = accidentWindowMs;
                // Copies the buffered samples from t - 10000 to t + 10000 into the store's pending
                // set; the log then reports the first and last timestamps in the list.
                ArrayList<AccidentRawAccelerometer> accidentRawAccelerometerArrayList =
                        (ArrayList<AccidentRawAccelerometer>) accidentRawAccelerometerSlidingTimeWindow.getPointsInRangeFiltered(value - windowMs, value + windowMs, true, true);
                Iterator<AccidentRawAccelerometer> accIterator = accidentRawAccelerometerArrayList.iterator();
                while (accIterator.hasNext()) {
                    this.dataStore.addPending(accIterator.next());
                }
                int size = accidentRawAccelerometerArrayList.size();
                if (size == 0) {
                    Logger2.log("CollisionEventHandler", "saveDataOnAccident",
                            "No accidentRawAcc points found");
                } else {

                    Logger2.log("CollisionEventHandler", "saveDataOnAccident",
                            app.helpers.Helpers.buildWithInt("Saved ", size, " accidentRawAcc points from: ")
                                    .append(accidentRawAccelerometerArrayList.get(0).timestamp).append(", to: ").append(accidentRawAccelerometerArrayList.get(size - 1).timestamp).toString());
                }
                SlidingTimeWindow<AccidentMotion> motionSlidingTimeWindow = this.motionBuffer;
                ArrayList<AccidentMotion> accidentMotionArrayList =
                        (ArrayList<AccidentMotion>) motionSlidingTimeWindow.getPointsInRangeFiltered(value - windowMs, value + windowMs, true, true);
                Iterator<AccidentMotion> it2 = accidentMotionArrayList.iterator();
                while (it2.hasNext()) {
                    this.dataStore.addPending(it2.next());
                }
                int size2 = accidentMotionArrayList.size();
                if (size2 == 0) {
                    Logger2.log("CollisionEventHandler",
                            "saveDataOnAccident", "No accident motion points found");
                } else {
                    Logger2.log("CollisionEventHandler", "saveDataOnAccident",
                            app.helpers.Helpers.buildWithInt("Saved ", size2, " accident motion points from: ").append(accidentMotionArrayList.get(0).timestamp)
                                    .append(", to: ").append(accidentMotionArrayList.get(size2 - 1).timestamp).toString());
                }
                // Writes the pending samples before the upload requests are created.
                this.dataStore.flushIfNeeded(true);
                CollisionUploader.getInstance();
                TripDataStore uploadStore = this.dataStore;
                boolean isNearAccident = !isAccidentEvent;
                Logger2.log("CollisionUploader", "saveNewCollisionRequests",
                        "Saving collision upload request for trip: " + tripTimestamp);
                try {
                    CollisionRequestStore requestStore = uploadStore.sdkStore;
                    // The single-point range tripTimestamp..tripTimestamp fetches the requests
                    // already stored for this trip, so each data type gets at most one request per
                    // trip across repeated events.
                    List<CollisionUploadRequest> existingRequests =
                            requestStore.getAllRequests(new kotlin.ranges.LongRange(tripTimestamp, tripTimestamp));
                    // A data type is skipped if it already has a request, or if it is
                    // AccidentSummary and the event is a near accident; a closed database skips
                    // the insert without error.
                    for (DataType dataType : CollisionUploader.uploadDataTypes) {
                        // Near accidents get no accident summary upload
                        if (dataType == DataType.AccidentSummary && isNearAccident) {
                            continue;
                        }
                        boolean alreadySaved = false;
                        for (CollisionUploadRequest request : existingRequests) {
                            if (request.dataType == dataType) {
                                alreadySaved = true;
                                break;
                            }
                        }
                        if (!alreadySaved) {
                            CollisionRequestStore store = uploadStore.sdkStore;
                            if (!store.database.isOpen()) {
                                continue;
                            }
                            // CONFLICT_ABORT makes a duplicate row raise
                            // SQLiteConstraintException, which is caught below. That exception
                            // ends the loop, so later data types in this pass are not inserted.
                            store.database.insertWithOnConflict(store.requestTable, null,
                                    store.buildValues(tripTimestamp, dataType, 0L), SQLiteDatabase.CONFLICT_ABORT);
                        }
                    }
                } catch (SQLiteConstraintException e) {
                    Logger2.log("CollisionUploader", "saveNewCollisionRequests",
                            Helpers.concatLong("Cannot save duplicate collision requests for a trip: ", tripTimestamp));
                }
                uploadStore.flushIfNeeded(true);
                // Only an Accident starts an immediate upload task on the scheduler; a near
                // accident gets only the saved requests.
                if (event.eventType == EventType.Accident) {
                    Logger2.log("CollisionEventHandler", "uploadOnAccident",
                            "Scheduling accident summary upload on collision");
                    CollisionUploader.getInstance();
                    CollisionUploader.ActiveTripUploader uploadTask =
                            new CollisionUploader.ActiveTripUploader(this.context, this.dataStore, tripTimestamp, event);
                    this.scheduler.launch(uploadTask);
                    SdkUtils.registerUploader(this.context, this.scheduler);
                }
                Context context = this.context;
                EventType eventType2 = event.eventType;
                if (eventType2 == EventType.NearAccident || eventType2 ==
                        EventType.Accident) {
                    // Sends a local broadcast keyed by the event type, carrying the event, the
                    // trip start timestamp and the raw event data string.
                    Intent intent = new Intent(EventManager.getEventKey(event.eventType));
                    intent.putExtra("DATA_POINT_EXTRA_KEY", event);
                    intent.putExtra("EventTripStartTimestamp", tripTimestamp);
                    intent.putExtra("EVENT_DATA_EXTRA_KEY", event.data);
                    app.upload.LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                }
            }
        }
    }
}
