/*
 * Turns a stored partial trip into an ended Trip and saves it. getLastValidPartialTrip takes the
 * newest PartialTrip and rejects it when any Trip was saved after it;
 * handlePartialTripOnProcessStart uses that check to notify the SDK or clear the partial-trip
 * flag. savePartialTripAsComplete derives the end time from stored GPS, rebuilds trip attributes
 * by replaying stored data through a new TripManager, saves the trip, broadcasts drive end, may
 * register an upload and deletes stored PartialTrip records up to endDecisionTime.
 */
package app.drive.callback;

import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.GpsSpeedAnalyzer;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.setup.SdkHolder;
import app.upload.ActivityPair;
import app.upload.DataListener;
import app.drive.event.upload.SdkPreferences;
import app.upload.DriveState2;
import app.upload.GpsUsageEvent;
import app.upload.SensorDataProcessor;
import app.upload.DataStoreIterator;
import app.upload.TripDataStore;
import app.helpers.Helpers;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.AccuracyFilteredGpsIterator;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.TripEndReason;
import com.gallevo.sdk.manager.DataPointDispatcher;
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.utilities.Clock;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PartialTripFixer {

    private static final String SOURCE = "PartialTripFixer";
    public final DriveScheduler scheduler;
    public final TripDataStore dataStore;
    public final SdkPreferences sdkState;
    /**
     * Upper bound for the GPS query when saving, stored on the trip as its end decision time, and
     * the end of the range of PartialTrip records deleted once saving finishes.
     */
    public final long endDecisionTime;
    public final Context appContext;

    public PartialTripFixer(Context context, TripDataStore dataStore,
                     SdkPreferences sdkState, DriveScheduler scheduler,
                     long partialTripEndTime) {
        this.appContext = context.getApplicationContext();
        this.dataStore = dataStore;
        this.sdkState = sdkState;
        this.scheduler = scheduler;
        this.endDecisionTime = partialTripEndTime;
    }

    /** Deletes the stored partial trip; no partial trip is left to resume. */
    public void remove(PartialTrip trip) {
        // The delete range starts and ends at the trip's own timestamp, so it targets this partial
        // trip's record, not every stored one.
        dataStore.deleteDataPoints(PartialTrip.class, trip.timestamp, trip.timestamp, -1);
        sdkState.setPartialTripExists(false);
    }

    /**
     * Returns the last partial trip saved before untilTime.
     * @return PartialTrip instance, or null if there is none or a trip was saved after it.
     */
    public static PartialTrip getLastValidPartialTrip(TripDataStore dataStore, long untilTime) {

        // Asks for at most one record, newest first, with the range ending at untilTime - 1.
        ArrayList partialTrips = dataStore.queryDataPointsOrdered(PartialTrip.class, 0L, untilTime - 1L, 1,
                TripDataStore.SortOrder.DESC);
        PartialTrip partialTrip = partialTrips.isEmpty() ? null : (PartialTrip) partialTrips.get(0);
        if (partialTrip == null) {
            return null;
        }

        List<Trip> trips = dataStore.queryDataPoints(Trip.class, partialTrip.timestamp, Clock.now(), 1);
        if (!trips.isEmpty()) {
            // A trip saved after the partial trip means the partial trip is old.
            Logger2.info(SOURCE, "getLastValidPartialTrip", "Partial trips are old. Ignoring them");
            return null;
        }

        return partialTrip;
    }

    /**
     * With an SDK instance and no trip listener, a valid partial trip is reported through
     * handleNotification with state PARTIAL_TRIP, using code 4 for auto-started trips and 2
     * otherwise; when none is valid, the stored flag is cleared.
     */
    public static void handlePartialTripOnProcessStart(Context context) {
        DriveState2 state = DriveState2.PARTIAL_TRIP;
        GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
        if (sdk == null) {
            return;
        }
        if (sdk.getTripListener() != null) {
            // Only handled while no trip listener is set
            return;
        }

        TripDataStore tripDataStore = sdk.getCentralDataStore();
        Trip partialTrip = getLastValidPartialTrip(tripDataStore, Clock.now());
        if (partialTrip != null) {
            Logger2.info(SOURCE, "handlePartialTripOnProcessStart", "Partial trip found on external api or baseSetUp receiver call");
            final ActivityPair type = new ActivityPair(partialTrip.tripStartReason);
            if (partialTrip.isAutoStart()) {
                sdk.handleNotification(4, state, null, type);
            } else {
                sdk.handleNotification(2, state, null, type);
            }
        } else {
            final SdkPreferences preferences = sdk.getPreferences();
            preferences.setPartialTripExists(false);
        }
    }

    /**
     * Picks the gps point that marks the end of the partial trip.
     * If checkLastPoint is set, the last point is used; otherwise the last point
     * moving at a plausible speed.
     *
     * @param gpsPoints - List of gps points
     * @param checkLastPoint - Checks if it should be last point
     * @return Captured gps point, or null if none fits
     */
    public GPS pickReferenceGps(List<GPS> gpsPoints, boolean checkLastPoint) {

        GPS referenceGps = null;
        if (checkLastPoint) {
            if (!gpsPoints.isEmpty()) {
                referenceGps = gpsPoints.get(gpsPoints.size() - 1);
            }
        } else {
            // Example: speeds 1.0, 3.0, 150.0, 2.5, 0.5 give the 2.5 point, since 150.0 is
            // skipped, 1.0 and 0.5 are below the threshold and later matches replace earlier ones.
            // An empty list, or one with no match, returns null.
            for (int i = 0; i < gpsPoints.size(); ++i) {
                GPS gps = gpsPoints.get(i);
                if (gps.estimatedSpeed > 100.0) {
                    // Skip points with implausible speeds
                    continue;
                }
                // Keep the latest point moving at a minimum speed
                if (gps.estimatedSpeed >= 2.2352f) {
                    referenceGps = gps;
                }
            }
        }

        return referenceGps;
    }

    /**
     * Saves the partial trip as a complete trip in the store
     * and clears the stored partial trip data.
     */
    public void savePartialTripAsComplete(PartialTrip partialTrip) {

        // GPS points from the partial trip's start to endDecisionTime; the list also feeds the
        // after-trip-end event and the p99 speed below.
        ArrayList<GPS> finalGps = dataStore.getGpsPoints(partialTrip.timestamp, endDecisionTime, -1, 65);
        Trip trip = new Trip(partialTrip);
        // A non-null, non-empty trackingId selects the plain last point; otherwise the last point
        // moving at a plausible speed.
        GPS referenceGps = pickReferenceGps(finalGps, trip.trackingId != null && ! "".equals(trip.trackingId));
        // Example: start 1,000,000 and reference 1,600,000 give driveTime 600.0. With no reference
        // point the end equals the start and driveTime is 0.
        long firstGpsTimestamp = referenceGps == null ? trip.timestamp : referenceGps.timestamp;
        trip.timestampEnd = firstGpsTimestamp;
        // driveTime is fixed here; extending timestampEnd from replayed samples later does not
        // change it.
        trip.driveTime = (trip.timestampEnd - trip.timestamp) / 1000.0;
        trip.tripEndReason = "PartialTrip";
        trip.state = Trip.State.ENDED;
        trip.isDedicatedVehicleType = partialTrip.isDedicatedVehicleType;
        trip.vehicleType = partialTrip.vehicleType;
        trip.tripEndDecisionTimestamp = endDecisionTime;


        // Timestamps are milliseconds, as the Date formatting below shows, so a partial trip
        // started 80 minutes ago is replayed in full, while one started 100 minutes ago takes the
        // shorter path.
        boolean isNewPartialTrip = (Clock.now() - partialTrip.timestamp)
                            <= 90 * 60 * 1000L;

        final TripManager tripManager = TripManager.create(dataStore, scheduler, appContext);
        // Both iterators span the trip start to the end chosen above; the HighFreqGps one is
        // replayed on both paths, the GPS one only in the full replay.
        AccuracyFilteredGpsIterator highFreqGpsSensorData = new AccuracyFilteredGpsIterator<>(dataStore, trip.timestamp,
                trip.timestampEnd, 2000, true, GPS.class);
        AccuracyFilteredGpsIterator tapSensorData = new AccuracyFilteredGpsIterator<>(dataStore, trip.timestamp,
                trip.timestampEnd, 2000, false, HighFreqGps.class);
        // Replay all data points only for a recent partial trip
        if (isNewPartialTrip) {
            this.sdkState.setCurrentVehicleType(trip.vehicleType);
            Logger2.info(SOURCE, "recoverEventsAndAttributes", "Replaying data on partial trip end");
            List<DataListener> dataListeners = EventManager.createDetectors(dataStore, trip.timestamp, appContext, tripManager);
            boolean isOutdoorFlag = SdkUtils.isSdkConfigFlagSet(appContext);
            tripManager.startTrip(trip.timestamp, trip.tripStartReason, SdkUtils.getAutoTripConfig(trip, appContext), trip.isAutoStart(), true, isOutdoorFlag);
            DataPointDispatcher dpDispatcher = new DataPointDispatcher(null, tripManager, dataListeners);
            DataStoreIterator phoneTapSensorData = null;
            // The PhoneTap timestamps are stored by PhoneTouchListener in the data store
            if (dpDispatcher.hasTapListener()) {
                // Tap replay starts at the time given by getStartAfterLastPhoneTap instead of the
                // trip start.
                long startQueryTimeStamp = SdkUtils.getStartAfterLastPhoneTap(dataStore, trip.timestamp, trip.timestampEnd);
                phoneTapSensorData = new DataStoreIterator<>(dataStore,
                        PhoneScreenTap.class,
                        startQueryTimeStamp,
                        trip.timestampEnd,
                        2000);
            }

            DataStoreIterator sensorData = null;
            if (dpDispatcher.isStarted()) {
                sensorData = new DataStoreIterator<>(dataStore, Motion.class, trip.timestamp, trip.timestampEnd, 2000);
            }
            tripManager.setReplayMode(true);
            dpDispatcher.process(highFreqGpsSensorData, sensorData, phoneTapSensorData, tapSensorData);
            tripManager.setReplayMode(false);
            // The end only moves later: a last sample at 1,650,000 turns an end of 1,600,000 into
            // 1,650,000, while an earlier sample leaves it unchanged.
            trip.timestampEnd = Math.max(tripManager.getLastSampleTimestamp(), trip.timestampEnd);
            trip.tripTypeV2 = tripManager.endTrip(trip.timestampEnd, (HighFreqGps) tapSensorData.advancePage(), TripEndReason.PartialTrip);
            for (DataListener listener : dataListeners) {
                listener.onTimestamp(trip.timestampEnd);
            }
            // Only auto-started trips can be judged invalid; manually started ones are always
            // valid.
            if (trip.isAutoStart()) {
                trip.isValid = tripManager.isValidTrip();
            } else {
                trip.isValid = true;
            }
            trip.tripTypeV2 = SdkUtils.getTripType(trip);
            trip.nonIdleTimeMillis = tripManager.getNonIdleTimeMillis();
            trip.mountFraction = tripManager.getMountFraction();
            trip.phonePosition = SdkUtils.createMountType(trip);
        }
        // Recover some info from old trip
        else {
            Logger2.info(SOURCE, "recoverEventsAndAttributes", "Skipping data replay on partial trip end");
            // For an older partial trip no detectors or auto-trip config are used, only the
            // HighFreqGps iterator is replayed, and the trip is always valid.
            tripManager.startTrip(trip.timestamp, trip.tripStartReason, null, false, true, false);
            SensorDataProcessor dpDispatcher = new DataPointDispatcher(null, tripManager, Collections.emptyList());
            tripManager.setReplayMode(true);
            dpDispatcher.process(null, null, null, tapSensorData);
            tripManager.setReplayMode(false);
            trip.timestampEnd = Math.max(tripManager.getLastSampleTimestamp(), trip.timestampEnd);
            tripManager.endTrip(trip.timestampEnd, (HighFreqGps) tapSensorData.advancePage(), TripEndReason.PartialTrip);
            trip.isValid = true;
            trip.tripTypeV2 = SdkUtils.getTripType(trip);
            trip.nonIdleTimeMillis = tripManager.getNonIdleTimeMillis();
            trip.mountFraction = tripManager.getMountFraction();
            trip.phonePosition = SdkUtils.createMountType(trip);
        }
        // Falls back to the trip end when no GPS point exists, so the after-trip-end event then
        // reports zero duration.
        long lastGpsTimestamp = trip.timestampEnd;
        if (!finalGps.isEmpty()) {
            lastGpsTimestamp = finalGps.get(finalGps.size() - 1).timestamp;
        }
        // Send events for partial trip
        GpsUsageEvent.send(appContext, GpsUsageEvent.GpsUsageState.inTrip, trip.timestampEnd - trip.timestamp,
                trip.tripStartReason.name(), dataStore.queryDataPoints(GPS.class, trip.timestamp, trip.timestampEnd, -1).size());
        // Covers the span from trip end to the last stored GPS point, with the number of GPS
        // points in it.
        GpsUsageEvent.send(appContext, GpsUsageEvent.GpsUsageState.afterTripEnd, lastGpsTimestamp - trip.timestampEnd,
                trip.tripEndReason, dataStore.queryDataPoints(GPS.class, trip.timestampEnd, lastGpsTimestamp, -1).size());

        // Calculate rest of the info
        trip.distance = SdkUtils.getTripDistance(dataStore, trip);
        // Skipped when driveTime is 0, leaving averageSpeed at its default. Example: distance 6000
        // over driveTime 600.0 gives 10.0.
        if (trip.driveTime != 0) {
            trip.averageSpeed = trip.distance / trip.driveTime;
        }
        GpsSpeedAnalyzer speedAnalyzer = new GpsSpeedAnalyzer(finalGps);
        double p99Speed = speedAnalyzer.computeP99Speed();
        // maxSpeed is the p99 speed only when it is at least averageSpeed; otherwise, and when
        // p99Speed is NaN because the negated comparison is then true, it is -1.
        trip.maxSpeed = !(p99Speed >= trip.averageSpeed) ? -1 : p99Speed;
        // Save trip

        SdkUtils.saveAdditionalInfoToDebugData(sdkState, trip, appContext);
        // Tag and device debug data need Bluetooth collection in the config, but generated
        // Bluetooth ids are cleared in every case.
        if (SdkUtils.hasBluetoothDataCollection(sdkState.getSdkConfig())) {
            SdkUtils.saveTagInfoToDebugData(sdkState, dataStore, trip, appContext);
            SdkUtils.saveBluetoothDeviceInfoToDebugData(sdkState, dataStore, trip, appContext);
        }
        sdkState.clearGeneratedBluetoothDeviceIds();
        SdkUtils.saveTrip(sdkState, dataStore, trip);
        dataStore.flushIfNeeded(true);
        DateFormat timeLogFormat =  DateFormat.getTimeInstance(
                DateFormat.MEDIUM, Locale.US);
        if (trip.isValid) {
            Logger2.info(SOURCE, "savePartialTripAsComplete", Helpers.newBuilder("Partial trip saved from ")
                    .append(timeLogFormat.format(new Date(trip.timestamp)))
                    .append(" to ")
                    .append(timeLogFormat.format(new Date(trip.timestampEnd)))
                    .append(" d=").append(Double.valueOf(trip.distance).toString()).toString());
        } else {
            Logger2.info(SOURCE, "savePartialTripAsComplete", Helpers.newBuilder("Partial trip is invalid and discarded from ")
                    .append(timeLogFormat.format(new Date(trip.timestamp)))
                    .append(" to ")
                    .append(timeLogFormat.format(new Date(trip.timestampEnd)))
                    .append(" d=").append(Double.valueOf(trip.distance).toString()).toString());

        }

        // Notify about trip end
        String driverId = sdkState.getDriverId();
        ((SdkCallbackManager) SdkHolder.getSdk()).broadcastDriveEnd(appContext, trip.timestamp, driverId);
        if (trip.isValid) {
            // Schedule trip upload
            DriveScheduler uploader = GallevoImpl2.getInstance(appContext).getScheduler();
            // The returned instance is unused; the next line reads the static
            // SdkPreferences.sInstance.
            SdkPreferences.getInstance(appContext);
            app.upload.UploadSdkConfig uploadConfig = SdkPreferences.sInstance.getSdkConfig().upload;
            // A null upload config, or an uploadAtEndOfTrip that is null or false, leaves the
            // upload unregistered.
            if (uploadConfig != null && Boolean.TRUE.equals(uploadConfig.uploadAtEndOfTrip)) {
                SdkUtils.registerUploader(appContext, uploader);
            }
        }

        // Clear and persist
        dataStore.deleteDataPoints(PartialTrip.class, 0, endDecisionTime, -1);
        // Every PartialTrip record from 0 to endDecisionTime has been deleted, not only this one,
        // before the flag is cleared.
        sdkState.setPartialTripExists(false);
    }
}
