/*
 * Prunes the local trip store in one pass. It derives a global cap from the newest analyzed trip
 * and any pending partial trip, then deletes trips, trip insights and speed-limit points up to one
 * trip cutoff. It then walks each syncable data type and deletes rows up to a per-type cutoff
 * bounded by upload watermarks, and for most types also deletes the gaps between padded trip
 * windows. TripWindowCalculator supplies cutoffs and maximum ages, and the shared TripDataStore
 * runs every query and delete. Afterwards LogFileCleanupTask cleans the driver's log subdirectory
 * and then, if the log directory exists, runs again with no subdirectory; a cancellation of
 * deferred turns the outcome into FAILURE.
 */
package app.upload;

import app.core2.SdkUtils;
import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.DataTypeMapper;
import app.core2.DriverFolders;
import app.core2.Logger2;
import app.core2.TimeRange;
import n2.a.e1;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.SpeedLimitDataPoint;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripInsight;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job to clean up database.
 */
public class DatabaseCleanupTask {

    /**
     * Carries the context and TripDataStore used for every query and delete below, and computes
     * the per-type cutoff timestamps.
     */
    public TripWindowCalculator cleanupHelper;
    public LogFileCleanupTask logFileCleanup;

    public DatabaseCleanupTask(Context context, TripDataStore settings) {
        this.cleanupHelper = new TripWindowCalculator(context, settings);

        SdkPreferences.getInstance(context);
        // Log files are grouped by driver, so the cleanup subdirectory is the stored driver id;
        // getInstance is called before sInstance is read, the same order used throughout these
        // files.
        String driverId = SdkPreferences.sInstance.getDriverId();
        this.logFileCleanup = new LogFileCleanupTask(context, driverId);
    }

    /**
     * Returns FAILURE once a cancellation is seen between deletions, and deletions already done
     * stay done; otherwise the database result is merged with the outcomes of both log cleanup
     * passes.
     */
    public GallevoWorker.JobOutcome runJob(e1 deferred) {
        GallevoWorker.JobOutcome success = GallevoWorker.JobOutcome.SUCCESS;
        GallevoWorker.JobOutcome failure = GallevoWorker.JobOutcome.FAILURE;
        Logger2.info("CleanUpTask", "runJob", "cleanUpTask running");

        SdkPreferences.getInstance(cleanupHelper.context);
        SdkConfig sdkConfig = SdkPreferences.sInstance.getSdkConfig();
        DatastoreConfig config = sdkConfig.datastoreConfig;
        // Without a datastore section in the SDK config, a builder-default DatastoreConfig
        // supplies the ages and windows.
        if (config == null) {
            config = new DatastoreConfig(new DatastoreConfig.DatastoreConfigBuilder());
        }
        long now = Clock.now();
        // All trips from time 0 to now are loaded, but only valid ones take part in the cutoffs
        // and trip windows.
        ArrayList<Trip> trips = cleanupHelper.settings.queryDataPoints(Trip.class, 0, now, -1);
        ArrayList<Trip> validTrips = new ArrayList<>(trips.size());
        for (int i = 0; i < trips.size(); i++) {
            if (trips.get(i).isValid) {
                validTrips.add(trips.get(i));
            }
        }
        // Long.MAX_VALUE when there is no partial trip, otherwise one below its timestamp, so an
        // unfinished trip's data stays out of every deletion range.
        long partialTripLastTimestamp = getAnalyzedTripCutOffTimestamp(cleanupHelper.settings);

        long viewableTripCutOffTimestamp = viewableTripTimestamp(validTrips);
        // The global cap is the lower of the two limits: if the trip after the last analyzed one
        // starts at 10000 and a partial trip starts at 12000, the cap is min(9999, 11999) = 9999.
        // The value -1 later stands for no cap.
        long maxAge = Math.min(viewableTripCutOffTimestamp - 1, partialTripLastTimestamp);
        long cleanUpTimestamp = maxAge == Long.MAX_VALUE ? -1 : maxAge;

        long tripWindowCutOffTimestamp = cleanupHelper.getCutoffTimestamp(validTrips, config, Trip.class, cleanUpTimestamp);

        ClientSnapshot clientSnapshot = cleanupHelper.settings.getClientSnapshot();

        List<Class> syncableDatatypes = DataTypeMapper.syncableTypes;
        long tripSummaryWatermark =
                clientSnapshot.getUploadWatermark(DataTypeMapper.dataTypeFor(TripSummary.class));
        // A zero watermark is left as is. Otherwise it moves to the end of the latest trip found
        // between 0 and the watermark, so summary cleanup stops at a trip boundary; with no such
        // trip the raw watermark is kept.
        if (tripSummaryWatermark == 0) {
            tripSummaryWatermark = 0L;
        } else {
            List<Trip> watermarkTrip = cleanupHelper.settings.queryDataPointsOrdered(Trip.class,
                    0, tripSummaryWatermark, 1, TripDataStore.SortOrder.DESC);
            if (!watermarkTrip.isEmpty()) {
                tripSummaryWatermark = watermarkTrip.get(0).timestampEnd;
            }
        }

        // Trips are pruned at the earlier of the window cutoff and now minus the Trip maximum age.
        // For example, a window cutoff of 5000 and an age limit reaching back to 4000 delete
        // through 4000.
        long tripMaxTimeStamp = now - TripWindowCalculator.getMaxAgeMillis(config, Trip.class);
        long tripCleanupCutOffTimestamp = Math.min(tripWindowCutOffTimestamp, tripMaxTimeStamp);
        Logger2.info("LocalDatabaseCleanupTask", "localDatabaseCleanup",
                "database cleanup " + Trip.class + ": " + tripCleanupCutOffTimestamp);
        // Trips, insights and speed-limit points share this one cutoff; the loop below skips these
        // three types, so they are not deleted again with another bound.
        cleanupHelper.settings.deleteDataPoints(Trip.class,
                0, tripCleanupCutOffTimestamp, 2000);

        cleanupHelper.settings.deleteDataPoints(TripInsight.class, 0,
                tripCleanupCutOffTimestamp, 2000);

        cleanupHelper.settings.deleteDataPoints(SpeedLimitDataPoint.class, 0,
                tripCleanupCutOffTimestamp, 2000);

        GallevoWorker.JobOutcome result = success;
        // The label lets a cancellation inside the window loop leave both loops at once.
        cleanup:
        for (Class type : syncableDatatypes) {

            if (deferred.isCancelled()) {
                result = failure;
                break;
            }

            // This is the starting cutoff from the calculator; the branches below replace it or
            // bound it by type.
            long typeCutOffTimestamp = cleanupHelper.getCutoffTimestamp(validTrips, config,
                    type, cleanUpTimestamp);

            if (type == Trip.class || type == TripInsight.class) {
                continue;
            }

            if (type == SpeedLimitDataPoint.class) {
                continue;
            }

            // The cutoff is one below the current snapshot's timestamp, so the deletion range
            // stops short of the snapshot in use.
            if (type == ClientSnapshot.class) {
                typeCutOffTimestamp = clientSnapshot.timestamp - 1;
            } else if (type == Driver.class) {
                DataType driverTableDataType = DataTypeMapper.dataTypeFor(type);
                long driverTableWatermark =
                        clientSnapshot.getUploadWatermark(driverTableDataType);
                long driverTableMaxTime =
                        clientSnapshot.getMaxSavedTimestamp(driverTableDataType);
                // Only uploaded driver rows go, and never the newest saved one: watermark 800 with
                // max saved 1000 gives 800, and watermark 1200 gives 999.
                typeCutOffTimestamp = Math.min(driverTableWatermark, driverTableMaxTime - 1);
            } else if (TripSummary.isPartOfTripSummary(type)) {
                // Summary parts may be pruned up to the trip-aligned summary watermark even when
                // the calculator's cutoff is earlier.
                typeCutOffTimestamp = Math.max(tripSummaryWatermark, typeCutOffTimestamp);
            } else if (type == SdkHealth.class) {
                Integer maxSdkHealthRetention = null;
                if (sdkConfig.heartbeatConfig != null
                        && sdkConfig.heartbeatConfig.maxRetentionDays != null) {
                    maxSdkHealthRetention = (int) sdkConfig.heartbeatConfig.maxRetentionDays;
                }
                // Without a retention setting, SdkHealth rows are left untouched, neither
                // range-deleted nor windowed.
                if (maxSdkHealthRetention == null) {
                    // no retention configured
                    continue;
                }
                DataType dataTypePr = DataTypeMapper.dataTypeFor(type);
                long recentWatermark =
                        clientSnapshot.getUploadWatermark(dataTypePr);
                long dbRetention =
                        clientSnapshot.getMaxSavedTimestamp(dataTypePr);
                // The later of the two bounds wins. With 7 days, rows older than seven days before
                // the newest saved row go even if not uploaded, and uploaded rows go even if
                // newer.
                typeCutOffTimestamp =
                        Math.max(recentWatermark,
                                dbRetention - TimeUnit.DAYS.toMillis(maxSdkHealthRetention));
            } else if (DataTypeMapper.dataTypeFor(type) != null) {
                DataType dataTypePr = DataTypeMapper.dataTypeFor(type);
                long recentWatermark =
                        clientSnapshot.getUploadWatermark(dataTypePr);
                // Other mapped types may be pruned through their upload watermark; types without a
                // DataType mapping keep the calculator cutoff.
                typeCutOffTimestamp = Math.max(typeCutOffTimestamp, recentWatermark);
            }

            // The global cap applies last, so no type is pruned past the analyzed or partial trip
            // limits.
            typeCutOffTimestamp = cleanUpTimestamp == -1 ? typeCutOffTimestamp :
                    Math.min(typeCutOffTimestamp, cleanUpTimestamp);


            Logger2.info("LocalDatabaseCleanupTask", "localDatabaseCleanup",
                    "database cleanup " + type + ":  " + typeCutOffTimestamp
                            + ": ");
            cleanupHelper.settings.deleteDataPoints(type,
                    0, typeCutOffTimestamp, 2000);

            // These two types are pruned by range alone.
            if (type == ClientSnapshot.class || type == SdkHealth.class) {
                continue;
            }

            long windowSizeMillis = TripWindowCalculator.getMaxAgeMillis(config, type);

            // The gaps between trips are deleted, keeping DEFAULT_WINDOW_MILLIS of padding on each
            // side. With padding 100 and trips 1000–1500 and 1550–2000, the gaps are 0–900 and, if
            // the cutoff exceeds 2100, 2100 to the cutoff; the second trip's padded start, 1450,
            // is below 1600, so no gap lies between them.
            ArrayList<TimeRange> delete = new ArrayList<>(0);
            long prevWindow = 0L;
            long cutOffTimestamp = now - windowSizeMillis;
            for (Trip curTrip : validTrips) {
                // The loop stops at the first trip that starts at or after the cutoff, and trips
                // after it in the list are not considered.
                if (curTrip.timestamp >= cutOffTimestamp) {
                    break;
                }
                long startWindow = curTrip.timestamp - TripWindowCalculator.DEFAULT_WINDOW_MILLIS;
                if (prevWindow < startWindow) {
                    TimeRange currentWindow = new TimeRange(prevWindow, startWindow);
                    delete.add(currentWindow);
                }
                // The next gap can begin only after this trip plus padding; the larger of start
                // and end is used in case timestampEnd is below timestamp.
                prevWindow = Math.max(curTrip.timestampEnd, curTrip.timestamp) +
                        TripWindowCalculator.DEFAULT_WINDOW_MILLIS;
            }

            // The trailing gap is capped by the global cap as well.
            cutOffTimestamp = cleanUpTimestamp == -1 ? cutOffTimestamp :
                    Math.min(cutOffTimestamp, cleanUpTimestamp);

            // This adds the gap after the last considered trip, or from 0 up to the cutoff when no
            // trip was considered.
            if (cutOffTimestamp > prevWindow) {
                TimeRange currentWindow = new TimeRange(prevWindow, cutOffTimestamp);
                delete.add(currentWindow);
            }

            for (TimeRange window : delete) {
                // Cancellation is checked before each window delete; breaking out of cleanup skips
                // all remaining types.
                if (deferred.isCancelled()) {
                    result = failure;
                    break cleanup;
                }

                cleanupHelper.settings.deleteDataPoints(type, window.startTime,
                            window.endTime, 2000);
            }
        }

        // A cancellation seen here skips log cleanup entirely.
        if (deferred.isCancelled()) {
            return failure;
        }

        // The driver subdirectory is cleaned first. The second pass, with a null subdirectory,
        // runs only if there is no cancellation and the log directory exists; otherwise FAILURE
        // (cancelled) or SUCCESS (no directory) is merged in its place.
        GallevoWorker.JobOutcome logCleanupResult =
                logFileCleanup.cleanUpLogs(logFileCleanup.subDirectory, deferred);
        return SdkUtils.mergeWorkerResults(result, deferred.isCancelled() ? failure
                : SdkUtils.mergeWorkerResults(logCleanupResult,
                        DriverFolders.getLogDirectory(logFileCleanup.context, null).exists()
                                ? logFileCleanup.cleanUpLogs(null, deferred) : success));
    }

    /**
     * Returns Long.MAX_VALUE with no partial trip. With several, it logs the count and uses the
     * last one in query order, one below its timestamp.
     */
    private long getAnalyzedTripCutOffTimestamp(TripDataStore store) {
        ArrayList<PartialTrip> partialTrips = store.queryDataPoints(PartialTrip.class, 0L,
                Clock.now(), -1);

        if (partialTrips.isEmpty()) {
            return Long.MAX_VALUE;
        }
        if (partialTrips.size() > 1) {
            Logger2.info("LocalDatabaseCleanupTask", "getAnalyzedTripCutOffTimestamp",
                    partialTrips.size() + " partial trips found. Expected only one");
        }
        return partialTrips.get(partialTrips.size() - 1).timestamp - 1;
    }

    /**
     * Scans from the end for the last ANALYZED trip and returns the timestamp of the trip right
     * after it. Long.MAX_VALUE is returned when that analyzed trip is the final one or when no
     * trip is analyzed.
     */
    private long viewableTripTimestamp(List<Trip> localTrips) {
        long timestamp = Long.MAX_VALUE;
        for (int i = localTrips.size() - 1; i >= 0; i--) {
            Trip current = localTrips.get(i);
            if (current.state == Trip.State.ANALYZED) {
                timestamp = i == localTrips.size() - 1 ? Long.MAX_VALUE :
                        localTrips.get(i + 1).timestamp;
                break;
            }
        }
        return timestamp;
    }

}
