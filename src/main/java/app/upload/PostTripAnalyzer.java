package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.setup.SdkHolder;
import com.gallevo.sdk.cdetectorlib.CTripProcessor;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.AccuracyFilteredGpsIterator;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.manager.DataPointDispatcher;
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.Clock;
import app.auth.sim.SdkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Replays a stored trip's motion and GPS data through a fresh TripManager after the trip has
 * ended. When asked, it runs event detection through an EventManager. When the configuration
 * enables it, it also computes the trip's pgr distance. replayTrip builds the iterators, starts
 * the trip, pushes every data point through a DataPointDispatcher in replay mode, ends the trip,
 * and then reads the result. analyzeWithSpeedLimits stores any speed-limit data first and then
 * replays with detection on. finishTrip marks the trip as analyzed, scores and saves it, records
 * the analysis latency and broadcasts that the drive was analyzed.
 */
public class PostTripAnalyzer {
    public DataStoreIterator<Motion> motionData = null;
    public AccuracyFilteredGpsIterator<HighFreqGps> gpsData = null;
    public SdkPreferences config;
    public Context context;
    public EventManager replayProcessor;
    public n2.a.e1 deferred;
    public TripManager tripProcessor;

    /**
     * When detectEvents is false and post-trip analysis is disabled, only pgrDistance is changed,
     * and it is set to -1.
     */
    public final void replayTrip(TripDataStore store, Trip trip, byte[] speedLimitData, boolean detectEvents) {
        double pgrDistance = -1.0d;
        if (detectEvents || isPostTripEnabled()) {
            Logger2.info("PostTripAnalyzer", "replayDataToTripProcessor", "Replaying data for post trip analysis");
            this.tripProcessor = TripManager.create(store, GallevoImpl2.getInstance(this.context).getUploader(), this.context);
            if (detectEvents) {
                SdkPreferences.getInstance(this.context);
                SdkConfig sdkConfig = SdkPreferences.sInstance.getSdkConfig();
                Context context = this.context;
                TripManager tripManager = this.tripProcessor;
                LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(context);
                this.replayProcessor = new EventManager(context, store, broadcastManager, sdkConfig, tripManager);
                this.replayProcessor.startSpeedingDetection(speedLimitData, trip.timestamp);
                // Motion data is loaded for detection only when an enabled detector has type
                // OverSpeeding and its id is one of the four ids listed here: three come from
                // native calls and the fourth is "sdk_speeding_v1".
                List<EnabledEventDetector> eventDetectors = SdkUtils.getEventDetectors(context, sdkConfig);
                List arrayList = new ArrayList();
                arrayList.add(cdetectorlibJNI.s870f0a4());
                arrayList.add(cdetectorlibJNI.s103131b());
                arrayList.add(cdetectorlibJNI.s2aade0e());
                arrayList.add("sdk_speeding_v1");
                Iterator<EnabledEventDetector> it = eventDetectors.iterator();
                Boolean hasSpeedingDetector;
                // Checks the enabled over-speeding detectors against the listed detector ids
                detectorLoop:
                while (true) {
                    if (!it.hasNext()) {
                        hasSpeedingDetector = Boolean.FALSE;
                        break;
                    }
                    EnabledEventDetector enabledEventDetector = it.next();
                    if (enabledEventDetector.eventType != EventType.OverSpeeding) {
                        continue;
                    }
                    Iterator it2 = arrayList.iterator();
                    do {
                        if (!it2.hasNext()) {
                            continue detectorLoop;
                        }
                    } while (!((String) it2.next()).equals(enabledEventDetector.eventDetectorId));
                    hasSpeedingDetector = Boolean.TRUE;
                    break;
                }
                if (hasSpeedingDetector.booleanValue()) {
                    this.motionData = new DataStoreIterator<>(store, Motion.class, trip.timestamp, trip.timestampEnd, 2000);
                }
                // When detection is on, GPS data is always loaded, whatever the speeding check
                // found.
                this.gpsData = new AccuracyFilteredGpsIterator<>(store, trip.timestamp, trip.timestampEnd, 2000, false, HighFreqGps.class);
            }
            if (isPostTripEnabled()) {
                // Post-trip analysis needs both streams, so it only creates an iterator that the
                // detection branch has not already set.
                if (this.gpsData == null) {
                    this.gpsData = new AccuracyFilteredGpsIterator<>(store, trip.timestamp, trip.timestampEnd, 2000, false, HighFreqGps.class);
                }
                if (this.motionData == null) {
                    this.motionData = new DataStoreIterator<>(store, Motion.class, trip.timestamp, trip.timestampEnd, 2000);
                }
                this.tripProcessor.startReplay();
            }
            this.tripProcessor.startTrip(trip.timestamp, trip.tripStartReason, null, false, false, false);
            TripManager tripManager2 = this.tripProcessor;
            List<DataListener> emptyList = Collections.emptyList();
            SensorDataProcessor dispatcher = new DataPointDispatcher(null, tripManager2, emptyList);
            // Replay mode is switched on only while the dispatcher pushes the stored points, and
            // switched off before endTrip is called.
            this.tripProcessor.setReplayMode(true);
            dispatcher.process(null, this.motionData, null, this.gpsData);
            this.tripProcessor.setReplayMode(false);
            TripManager tripManager3 = this.tripProcessor;
            long timestampEnd = trip.timestampEnd;
            AccuracyFilteredGpsIterator<HighFreqGps> gps = this.gpsData;
            // When no GPS iterator exists, endTrip is given null in place of the next GPS page.
            tripManager3.endTrip(timestampEnd, gps != null ? gps.advancePage() : null, SdkUtils.toTripEndReason(trip.tripEndReason));
            CTripProcessor cTripProcessor = this.tripProcessor;
            if (isPostTripEnabled()) {
                // The result is read after endTrip and before finish.
                CTripProcessor.s463a0dd tripResult = cTripProcessor.getTripResult();
                double pgrDistanceFraction = cdetectorlibJNI.s9cad45b_s463a0dd_pgrDistanceFraction_get(tripResult.swigCPtr, tripResult);
                // Fractions strictly between -1 and 0 are logged. The guard below then turns any
                // negative fraction into the -1 sentinel. A fraction of 0.25 on a 10000 distance
                // gives 2500.
                if (pgrDistanceFraction < 0.0d && pgrDistanceFraction > -1.0d) {
                    Logger2.info("PostTripAnalyzer", "computePgrDistance", "Unexpected pgr fraction value %f", pgrDistanceFraction);
                }
                // A negative fraction leaves the pgr distance at -1
                if (!(pgrDistanceFraction < 0.0d)) {
                    pgrDistance = trip.distance * pgrDistanceFraction;
                }
            }
            // This is always written, so a trip replayed only for detection also gets -1.
            trip.pgrDistance = pgrDistance;
            if (isPostTripEnabled()) {
                this.tripProcessor.finish();
            }
            // Detection stops last, at the trip's end timestamp.
            if (detectEvents) {
                this.replayProcessor.stopDetection(trip.timestampEnd);
            }
            return;
        }
        trip.pgrDistance = -1.0d;
    }

    /**
     * All three conditions must hold: the misc config must exist, computePgrDistance must be
     * exactly TRUE (a null value counts as off), and the enriched flag must be set in
     * this.config's SdkConfig. The misc setting is read from SdkPreferences.sInstance, but the
     * flag is read from this.config.
     */
    public final boolean isPostTripEnabled() {
        SdkPreferences.getInstance(this.context);
        MiscSdkConfig miscSdkConfig = SdkPreferences.sInstance.getSdkConfig().misc;
        return miscSdkConfig != null && Boolean.TRUE.equals(miscSdkConfig.computePgrDistance) && SdkUtils.isEnrichedFlagSet(this.config.getSdkConfig());
    }

    /**
     * Passing a null analyzer throws NullPointerException before the trip is touched. The state is
     * set to ANALYZED before scoring and updateTrip, so the stored record carries both the state
     * and the score. The recorded latency is the current time minus the trip's end time.
     */
    public static void finishTrip(PostTripAnalyzer postTripAnalyzer, TripDataStore tripDataStore, Trip trip) {
        Objects.requireNonNull(postTripAnalyzer);
        trip.state = Trip.State.ANALYZED;
        SdkUtils.scoreTrip(postTripAnalyzer.context, trip, tripDataStore);
        tripDataStore.updateTrip(trip);
        SdkPreferences.getInstance(postTripAnalyzer.context);
        String driverId = SdkPreferences.sInstance.getDriverId();
        GallevoImpl2.getInstance(postTripAnalyzer.context).getMetricsBuilder().saveTripInternalData("tripAnalysisLatency", Clock.now() - trip.timestampEnd);
        ((SdkCallbackManager) SdkHolder.getSdk()).broadcastDriveAnalyzed(postTripAnalyzer.context, trip.timestamp, driverId);
    }

    /**
     * If speedLimitData is present, it is queued in the store as a point at the trip's start
     * before the replay, and a null store then throws NullPointerException. Detection always runs.
     */
    public void analyzeWithSpeedLimits(byte[] speedLimitData, TripDataStore store, Trip trip) {
        if (speedLimitData != null) {
            SpeedLimitDataPoint speedLimitDataPoint = new SpeedLimitDataPoint(trip.timestamp, speedLimitData);
            Objects.requireNonNull(store);
            Logger2.info("CentralDataStore", "saveSpeedLimitData", "Saving speedLimitData");
            store.addPending(speedLimitDataPoint);
        }
        replayTrip(store, trip, speedLimitData, true);
    }
}
