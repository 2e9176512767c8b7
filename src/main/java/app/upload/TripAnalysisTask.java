/*
 * Analyzes, one by one, every stored trip between the trip-summary upload watermark and now that
 * is not yet marked ANALYZED, stopping when the job is cancelled or a trip fails. Each trip takes
 * one of three paths. An invalid trip goes to TripAnalyzeTask, and a trip started a day or more
 * ago goes to DriveStartTask. A recent valid trip gets optional server DVP classification, then
 * overspeeding work that either fetches posted speed limits for TripResultTask or falls back to
 * TripSaveTask. A fresh PostTripAnalyzer per trip carries the application context, job and
 * preferences into those tasks, and all but TripResultTask run blocking through HandlerDispatcher.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.os.Looper;

import app.core2.SdkConfigData;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.core2.EventMapper;
import app.helpers.Helpers;
import app.trip.records.SensorAvailability;
import app.trip.records.SpeedLimitQueryPoint;

import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.ModelEnvironment;
import com.gallevo.sdk.detection.SpeedingDetector;
import com.gallevo.sdk.detection.TripType;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.HttpHelperFunctions;

import java.util.List;

import n2.a.e1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs post trip analysis on every trip that is not analyzed yet: DVP classification of the trip
 * and overspeeding detection based on posted speed limits.
 */
public class TripAnalysisTask implements Runnable {

    public Context context;
    public TripDataStore dataStore;
    /**
     * Checked before each trip and before each network step; cancelling it ends the loop. The same
     * job is handed to each PostTripAnalyzer as its deferred.
     */
    public e1 job;

    public TripAnalysisTask(Context context, TripDataStore dataStore, e1 job) {
        this.context = context;
        this.dataStore = dataStore;
        this.job = job;
    }

    @Override
    public void run() {
        SdkPreferences.getInstance(context);
        SdkPreferences preferences = SdkPreferences.sInstance;
        // Read once before the loop, so networkConnected is the same for every trip in this run
        // even if connectivity changes meanwhile.
        DeviceState2 deviceState = DeviceState2.getState(context, preferences.getSdkConfig().upload);

        DvpPredictionFetcher dvpPredictionFetcher = new DvpPredictionFetcher();
        // The scan covers trips from the trip-summary upload watermark to the current time, so
        // trips older than the watermark are not revisited by this task.
        long rangeStartTime = dataStore.getClientSnapshot().getUploadWatermark(DataType.TripSummary);
        long rangeEndTime = Clock.now();

        for (Trip trip : dataStore.queryDataPoints(Trip.class, rangeStartTime, rangeEndTime, -1)) {
            if (job.isCancelled()) {
                break;
            }
            // Trips that are already analyzed are skipped and do not count as a failure.
            if (trip.state == Trip.State.ANALYZED) {
                continue;
            }

            PostTripAnalyzer postTripAnalyzer = new PostTripAnalyzer();
            boolean networkConnected = deviceState.networkConnected;
            // This method posts over the network and writes to the store. It must not run on the
            // main looper or on BackgroundHandler, which is where speed limit results are posted.
            SdkUtils.checkExpectedLooper(Looper.getMainLooper());
            SdkUtils.checkExpectedLooper(BackgroundHandler.getLooper());
            Context appContext = postTripAnalyzer.context = context.getApplicationContext();
            postTripAnalyzer.deferred = job;
            SdkPreferences.getInstance(appContext);
            postTripAnalyzer.config = SdkPreferences.sInstance;
            // This trip's vehicle type is stored in the shared preferences before any analysis
            // step runs for it.
            postTripAnalyzer.config.setCurrentVehicleType(trip.vehicleType);

            boolean analysisSucceeded;
            Logger2.debug("PostTripAnalyzer", "analyzeTrip", "Post trip analysis for trip: %d", trip.timestamp);
            // An invalid trip is handed to TripAnalyzeTask and run to completion. It counts as a
            // success whatever that task does.
            if (!trip.isValid) {
                HandlerDispatcher.getInstance(context).runBlocking(new TripAnalyzeTask(trip, dataStore, context));
                analysisSucceeded = true;
            } else if (Clock.now() - trip.timestamp < 86400000L) {
                // Trips younger than one day are analyzed

                // DVP classification runs only for drives that have the features it needs
                boolean runDvp = false;
                // DVP runs only when all of these hold: uploads are enabled, a dvpConfig is
                // present, the trip is a Drive, and isProd and enableFeatureGeneration are both
                // TRUE (null counts as false). The first TripAdditionalInfo in the trip's time
                // span must also have tripFeaturesForDvp set.
                if (!SdkUtils.isUploadDisabled(postTripAnalyzer.context)) {
                    TripDetectionSdkConfig tripDetectionConfig = postTripAnalyzer.config.getSdkConfig().tripDetection;
                    DvpConfig dvpConfig = tripDetectionConfig == null ? null : tripDetectionConfig.dvpConfig;
                    if (dvpConfig != null) {
                        List<TripAdditionalInfo> additionalInfos = dataStore.queryDataPoints(TripAdditionalInfo.class,
                                trip.timestamp, trip.timestampEnd, 1);
                        if (trip.tripTypeV2 == TripType.Drive
                                && Boolean.TRUE.equals(dvpConfig.isProd)
                                && Boolean.TRUE.equals(dvpConfig.enableFeatureGeneration)
                                && !additionalInfos.isEmpty()
                                && additionalInfos.get(0).tripFeaturesForDvp != null) {
                            runDvp = true;
                        }
                    }
                }

                // Starts true so that trips skipping DVP go straight on to speeding detection. It
                // turns false only on cancellation or a null response, and both of these fail the
                // trip.
                boolean dvpProcessed = true;
                if (runDvp) {
                    if (postTripAnalyzer.deferred.isCancelled()) {
                        dvpProcessed = false;
                    } else {
                        JSONObject response = null;
                        boolean invalidRequest = false;
                        try {
                            response = dvpPredictionFetcher.fetchDvpPrediction(postTripAnalyzer.context, dataStore, trip);
                        } catch (IllegalArgumentException e) {
                            // An invalid request is skipped and the analysis goes on
                            invalidRequest = true;
                        }
                        // An IllegalArgumentException from the fetch skips DVP but leaves
                        // dvpProcessed true. A null response instead fails the trip, which stays
                        // unanalyzed and stops the loop.
                        if (!invalidRequest) {
                            if (response == null) {
                                dvpProcessed = false;
                            } else {
                                try {
                                    // The classification is stored and the trip saved before
                                    // model_id is read. A response missing model_id therefore
                                    // keeps the new trip type but adds no DetectorInfo, and the
                                    // JSONException is only logged, with DVP still counting as
                                    // processed.
                                    trip.tripTypeV2 = TripType.fromValue(response.getInt("dvp_classification"));
                                    dataStore.updateTrip(trip);
                                    String modelId = response.getString("model_id");
                                    long timestamp = trip.timestamp;
                                    // A server-side detector entry keyed to the trip's start
                                    // timestamp is queued with addPending.
                                    DetectorInfo info = new DetectorInfo(cdetectorlibJNI.sfcc14e8(), timestamp, true);
                                    info.modelEnvironment = ModelEnvironment.Server;
                                    info.modelId = modelId;
                                    dataStore.addPending(info);
                                } catch (JSONException e) {
                                    Logger2.debug("PostTripAnalyzer", "processDvpResponse",
                                            Helpers.appendThrowableMessage(e, Helpers.newBuilder("JsonException: ")));
                                }
                            }
                        }
                    }
                }

                if (dvpProcessed) {
                    SdkPreferences.getInstance(postTripAnalyzer.context);
                    SdkConfig sdkConfig = SdkPreferences.sInstance.getSdkConfig();
                    SensorAvailability sensorAvailability = SensorAvailability.detect(postTripAnalyzer.context);

                    // Overspeeding counts as enabled if any configured detector has the
                    // OverSpeeding event type.
                    boolean overspeedingEnabled = false;
                    for (EnabledEventDetector detector : SdkUtils.getEventDetectors(postTripAnalyzer.context, sdkConfig)) {
                        if (detector.eventType == EventType.OverSpeeding) {
                            overspeedingEnabled = true;
                            break;
                        }
                    }

                    // Set once the remaining work for the trip has been handed off
                    boolean scheduled = false;
                    // Speeding detection also requires the detected sensor availability to pass
                    // isValidSample. Otherwise the trip goes to TripSaveTask, just as when
                    // overspeeding is off.
                    if (overspeedingEnabled && SpeedingDetector.isValidSample(sensorAvailability)) {
                        Logger2.debug("PostTripAnalyzer", "detectSpeedingEvents",
                                "Performing speeding detection for trip: %d", trip.timestamp);
                        List<TripTrail> tripTrail = SdkUtils.getTripTrail(dataStore, trip.timestamp, trip.timestampEnd);
                        if (!tripTrail.isEmpty()) {
                            // Posted speed limits are used only when some OverSpeeding detector's
                            // id passes sbbbf9d0 and uploads are not disabled; the first match
                            // ends the search.
                            boolean postedSpeedLimitEnabled = false;
                            for (EnabledEventDetector detector : SdkUtils.getEventDetectors(postTripAnalyzer.context, sdkConfig)) {
                                if (detector.eventType != EventType.OverSpeeding) {
                                    continue;
                                }
                                Context detectorContext = postTripAnalyzer.context;
                                String detectorId = detector.eventDetectorId;
                                if (cdetectorlibJNI.sbbbf9d0(detectorId) && !SdkUtils.isUploadDisabled(detectorContext)) {
                                    postedSpeedLimitEnabled = true;
                                    break;
                                }
                            }
                            if (postedSpeedLimitEnabled) {
                                // If the job is cancelled at this point, scheduled stays false and
                                // the trip fails.
                                if (!postTripAnalyzer.deferred.isCancelled()) {
                                    byte[] speedLimitData = null;
                                    // Without a network the request is skipped and speedLimitData
                                    // stays null, which also fails the trip and stops the loop.
                                    if (networkConnected) {
                                        Context fetchContext = postTripAnalyzer.context;
                                        e1 fetchJob = postTripAnalyzer.deferred;
                                        SdkPreferences.getInstance(fetchContext);
                                        SdkPreferences fetchPreferences = SdkPreferences.sInstance;
                                        String key = fetchPreferences.getSdkConfiguration().sdkKey;
                                        try {
                                            JSONObject request = new JSONObject();
                                            request.put("timestamp", trip.timestamp);
                                            request.put("driver_id", fetchPreferences.getDriverId());
                                            long timestamp = trip.timestamp;
                                            long timestampEnd = trip.timestampEnd;
                                            List<SpeedLimitQueryPoint> queryPoints = SdkUtils.computeSpeedLimitQueryPoints(
                                                    dataStore, timestamp, timestampEnd, tripTrail);
                                            JSONArray queryPointArray = new JSONArray();
                                            for (SpeedLimitQueryPoint queryPoint : queryPoints) {
                                                JSONObject pointJson;
                                                try {
                                                    pointJson = new JSONObject();
                                                    pointJson.put("latitude", queryPoint.latitude);
                                                    pointJson.put("longitude", queryPoint.longitude);
                                                    pointJson.put("speed_limit_begin_timestamp", queryPoint.timestamp);
                                                    pointJson.put("course", queryPoint.bearing);
                                                    pointJson.put("raw_speed", queryPoint.estimatedSpeed);
                                                } catch (JSONException e) {
                                                    // A point whose values cannot be put is added as
                                                    // null rather than aborting the whole request.
                                                    pointJson = null;
                                                }
                                                queryPointArray.put(pointJson);
                                            }
                                            request.put("speed_limit_query_points", queryPointArray);
                                            JSONArray trailArray = new JSONArray();
                                            for (TripTrail trail : tripTrail) {
                                                trailArray.put(trail.toJson());
                                            }
                                            request.put("trail", trailArray);
                                            // At most three POSTs are sent, stopping early on
                                            // cancellation. Status 200 takes the response body,
                                            // and 204 stores an empty array so the trip still
                                            // counts as fetched. Any other status tries again, so
                                            // after three such responses speedLimitData is still
                                            // null. The status is read from the version field of
                                            // the returned SdkConfigData.
                                            for (int attempt = 0; attempt < 3 && !fetchJob.isCancelled(); attempt++) {
                                                SdkConfigData response = HttpHelperFunctions.postJson("speedLimit",
                                                        fetchContext, "/v2/posted_speed_limit", request, key);
                                                int statusCode = response.version;
                                                if (statusCode == 200) {
                                                    speedLimitData = response.configData;
                                                    break;
                                                }
                                                if (statusCode == 204) {
                                                    speedLimitData = new byte[0];
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // A JSONException while building the request is logged
                                            // and leaves speedLimitData null.
                                            String message = Helpers.appendThrowableMessage(e,
                                                    Helpers.newBuilder("getSpeedLimit error:"));
                                            Logger2.error("SpeedLimitFetcher", "getSpeedLimits", message);
                                        }
                                    }
                                    if (speedLimitData != null) {
                                        Logger2.debug("PostTripAnalyzer", "detectSpeedingEvents",
                                                "Data fetched for speed limit query points");
                                        // Unlike every other branch, the result task is posted to
                                        // BackgroundHandler instead of being run blocking.
                                        BackgroundHandler.post(postTripAnalyzer.context,
                                                new TripResultTask(postTripAnalyzer, speedLimitData, dataStore, trip));
                                        scheduled = true;
                                    }
                                }
                            } else {
                                Logger2.debug("PostTripAnalyzer", "detectSpeedingEvents",
                                        "Posted speed limit is not enabled in sdk config");
                                HandlerDispatcher.getInstance(postTripAnalyzer.context)
                                        .runBlocking(new TripSaveTask(postTripAnalyzer, dataStore, trip));
                                scheduled = true;
                            }
                        } else {
                            Logger2.debug("PostTripAnalyzer", "detectSpeedingEvents", "No trip trail point found");
                            HandlerDispatcher.getInstance(postTripAnalyzer.context)
                                    .runBlocking(new TripSaveTask(postTripAnalyzer, dataStore, trip));
                            scheduled = true;
                        }
                    } else {
                        Logger2.debug("PostTripAnalyzer", "detectSpeedingEvents",
                                "Overspeeding is not enabled in event detection sdk config");
                        HandlerDispatcher.getInstance(postTripAnalyzer.context)
                                .runBlocking(new TripSaveTask(postTripAnalyzer, dataStore, trip));
                        scheduled = true;
                    }

                    // Every branch that handed the trip off also runs TripSaveTask2 and counts as
                    // a success. Only cancellation, no network, or no speed limit data leave
                    // scheduled false.
                    if (scheduled) {
                        HandlerDispatcher.getInstance(context).runBlocking(new TripSaveTask2(postTripAnalyzer, dataStore, trip));
                        analysisSucceeded = true;
                    } else {
                        analysisSucceeded = false;
                    }
                } else {
                    analysisSucceeded = false;
                }
            } else {
                // Reached when the trip started 86400000 ms (one day) or more ago. A trip started
                // 23 hours ago (82800000 ms) passes the strict less-than test and is analyzed,
                // while one started exactly 86400000 ms ago fails it and lands here.
                // DriveStartTask runs blocking and the trip counts as a success.
                Logger2.debug("PostTripAnalyzer", "analyzeTrip", "Marking the trip as analyzed because of timeout");
                HandlerDispatcher.getInstance(context).runBlocking(new DriveStartTask(postTripAnalyzer, trip, dataStore));
                analysisSucceeded = true;
            }

            // The first failed trip ends the run, so later trips in the range wait for another
            // run. Success only moves on to the next trip.
            if (!analysisSucceeded) {
                Logger2.debug("TripAnalyzerTask",
                        "analyzeTrips", "Post trip analysis failed for trip: %d",
                        trip.timestamp);
                break;
            }
            Logger2.debug("TripAnalyzerTask",
                    "analyzeTrips", "Post trip analysis succeeded for trip: %d", trip.timestamp);
        }
    }
}
