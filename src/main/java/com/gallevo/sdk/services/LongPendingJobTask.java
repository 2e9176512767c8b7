/*
 * Catches up on background jobs that have gone too long without a successful run. runPendingJobs
 * fetches the SDK instance's preferences, scheduler, data store and trip IDs, decides for each
 * Watermark whether that job is due, and hands each due one to the scheduler as a JobCallback. The
 * callback runs the same task JobRunner would for that type. It writes the job's last-run
 * timestamp only when the task returns SUCCESS, so a failed or cancelled run stays due on the next
 * pass. Nothing happens when no SDK instance exists.
 */
package com.gallevo.sdk.services;

import app.drive.event.upload.SdkPreferences.PreferenceKey;
import android.content.Context;

import app.core2.Logger2;
import app.drive.callback.KillSwitchPoller;
import app.drive.callback.DriveScheduler;
import app.health.ConfigKeys;
import app.health.ConfigKeys.Watermark;
import app.health.SdkHealthCollector;
import app.upload.Callback;
import app.upload.TripDataStore;
import app.upload.DatabaseCleanupTask;
import app.upload.LameDuckCleanUp;
import app.upload.ResetConnectionsTask;
import app.upload.UploaderTask;
import app.drive.event.upload.SdkPreferences;
import app.drive.event.upload.SdkPreferences.PreferenceKey;

import com.gallevo.sdk.data.SdkHealth;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.GallevoImpl;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.Clock;

import java.util.List;

import n2.a.e1;

import kotlin.jvm.internal.Intrinsics;

public class LongPendingJobTask {
    /**
     * Holds the application context, as the constructor stores it; every JobCallback built by
     * runPendingJobs receives this same context.
     */
    public Context context;

    /**
     * Carries one job type and everything needed to run it; its fields are fixed at construction
     * by runPendingJobs.
     */
    public class JobCallback implements Callback {
        private Context context;
        private Watermark jobType;
        private TripDataStore dataStore;
        private List<String> tags;
        private SdkPreferences preferences;

        public JobCallback(Context ctx, Watermark jobType, TripDataStore dataStore, List<String> tags, SdkPreferences preferences) {
            this.context = ctx;
            this.jobType = jobType;
            this.dataStore = dataStore;
            this.tags = tags;
            this.preferences = preferences;
        }

        @Override
        public void accept(Object obj) {
            // Also serves as the value each task's result is compared with, so only a SUCCESS
            // result advances a timestamp.
            GallevoWorker.JobOutcome jobOutcome = GallevoWorker.JobOutcome.SUCCESS;
            e1 deferred = (e1) obj;
            // Ordinal 0 runs the upload task, 1 cleanup, 2 lame-duck, 3 the kill-switch poll, 4
            // reset connections and 5 the health snapshot. This is the same mapping JobRunner uses
            // when storing timestamps.
            final int ordinal = jobType.ordinal();
            if (ordinal == 0) {
                if (new UploaderTask(context).runJob(deferred) == jobOutcome) {
                    preferences.setLastUploadJobTimestamp(Clock.now());
                }
            } else if (ordinal == 1) {
                if (new DatabaseCleanupTask(LongPendingJobTask.this.context, dataStore).runJob(deferred) == jobOutcome) {
                    SdkPreferences preferences = this.preferences;
                    long now = Clock.now();
                    // The timestamp string is written while holding the preferences monitor, as
                    // JobRunner also does for these keys.
                    synchronized (preferences) {
                        preferences.saveString(PreferenceKey.LAST_CLEANUP_JOB_TIMESTAMP, String.valueOf(now));
                    }
                }
            } else if (ordinal == 2) {
                // The tags list is the trip ID list that runPendingJobs passed in, copied into an
                // array for the cleanup call. runPendingJobs launches this type only when that
                // list is non-null and non-empty.
                String[] driverIds = new String[tags.size()];
                driverIds = (String[]) tags.toArray(driverIds);
                if (LameDuckCleanUp.cleanUpDrivers(context, driverIds, deferred) == jobOutcome) {
                    SdkPreferences preferences = this.preferences;
                    long now = Clock.now();
                    synchronized (preferences) {
                        preferences.saveString(PreferenceKey.LAST_LAME_DUCK_WATERMARK_TIMESTAMP, String.valueOf(now));
                    }
                }
            } else if (ordinal == 3) {
                if (new KillSwitchPoller(context).checkApplication(deferred) == jobOutcome) {
                    SdkPreferences preferences = this.preferences;
                    long now = Clock.now();
                    synchronized (preferences) {
                        preferences.saveString(PreferenceKey.LAST_KILL_SWITCH_POLLER_TIMESTAMP, String.valueOf(now));
                    }
                }
            } else if (ordinal == 4) {
                if (new ResetConnectionsTask(context).runJob(deferred) == jobOutcome) {
                    preferences.setLastResetConnectionsTimestamp(Clock.now());
                }
            } else if (ordinal == 5) {
                Context context = this.context;
                TripDataStore tripDataStore = dataStore;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(tripDataStore, "dataStore");
                Intrinsics.checkNotNullParameter(deferred, "coroutineJob");
                // A cancelled value skips the snapshot and sets FAILURE, so the health timestamp
                // is left as it was.
                if (deferred.isCancelled()) {
                    jobOutcome = GallevoWorker.JobOutcome.FAILURE;
                } else {
                    Logger2.log("SdkHealthTask", "runJob", "sdkHealthTask running");
                    SdkPreferences.getInstance(context);
                    SdkPreferences healthPreferences = SdkPreferences.sInstance;
                    Intrinsics.checkNotNullExpressionValue(healthPreferences, "preferences");
                    SdkHealth health = SdkHealthCollector.collect(context, healthPreferences);
                    Logger2.log("CentralDataStore", "saveSdkHealthPoint", "Saving SdkHealthPoint");
                    tripDataStore.addPending(health);
                    Logger2.log("SdkHealthTask", "runJob", "sdkHealthTask point saved, point: " + health);
                    jobOutcome = GallevoWorker.JobOutcome.SUCCESS;
                }
                if (jobOutcome == GallevoWorker.JobOutcome.SUCCESS) {
                    preferences.setLastSdkHealthTimestamp(Clock.now());
                }
            }
        }
    }

    public LongPendingJobTask(Context context) {
        this.context = context.getApplicationContext();
    }

    // A job counts as long pending once twice its interval has passed since its last run
    public final boolean isIntervalElapsed(long lastRunTimestamp, Watermark jobType) {
        // With a 3600 s interval the limit is 7,200,000 ms, so a job last run at 1,000,000 ms
        // becomes due once now passes 8,200,000 ms. A stored 0 is due as soon as now exceeds the
        // limit itself.
        return Clock.now() - lastRunTimestamp > jobType.getIntervalSec(context) * 2 * 1000;
    }

    public void runPendingJobs() {
        boolean shouldLaunchJob;
        Logger2.log("LongPendingJobTask", "run", "Running long pending jobs");
        // Without an instance, none of the checks below run.
        GallevoImpl2 impl = GallevoImpl.getInstance(context);
        if (impl != null) {
            SdkPreferences preferences = impl.getPreferences();
            DriveScheduler scheduler = impl.getUploader();
            TripDataStore dataStore = impl.getCentralDataStore();
            List<String> tripIds = impl.getTripIds(preferences.getDriverId());
            for (Watermark jobType : Watermark.values()) {
                switch (jobType) {
                    case UPLOAD:
                        shouldLaunchJob = isIntervalElapsed(preferences.getLastUploadJobTimestamp(), ConfigKeys.Watermark.UPLOAD);
                        // When the interval has not elapsed, upload still launches if the newest
                        // stored trip's timestamp is past the client snapshot's tripWatermark.
                        // With no trips stored, it stays unlaunched.
                        if (!shouldLaunchJob) {
                            List<Trip> trips = dataStore.queryDataPointsOrdered(Trip.class, 0, Clock.now(), 1, TripDataStore.SortOrder.DESC);
                            if (trips.size() >= 1) {
                                Timestamped latestTrip = trips.get(0);
                                shouldLaunchJob = dataStore.getClientSnapshot().tripWatermark < latestTrip.timestamp;
                            } else {
                                shouldLaunchJob = false;
                            }
                        }
                        break;
                    case CLEANUP:
                        shouldLaunchJob = isIntervalElapsed(preferences.getLastCleanupJobTimestamp(), ConfigKeys.Watermark.CLEANUP);
                        break;
                    case KILL_SWITCH_POLLER:
                        shouldLaunchJob = isIntervalElapsed(preferences.getLastAuthenticationSuccessTimestamp(), ConfigKeys.Watermark.KILL_SWITCH_POLLER);
                        break;
                    case LAME_DUCK_WATERMARK:
                        // Lame-duck cleanup has no interval. It launches only while its stored
                        // timestamp is below 1 (for example 0) and trip IDs exist, so after one
                        // successful run it stops launching from here.
                        shouldLaunchJob = (preferences.getLastLameDuckWatermarkTimestamp() < 1 && tripIds != null && tripIds.size() > 0);
                        break;
                    case RESET_CONNECTIONS:
                        shouldLaunchJob = isIntervalElapsed(preferences.getLastResetConnectionsTimestamp(), ConfigKeys.Watermark.RESET_CONNECTIONS);
                        break;
                    case SDK_HEALTH:
                        // A period of -1 keeps the health job from launching here whatever its
                        // last timestamp; the && skips the interval check in that case.
                        shouldLaunchJob = (ConfigKeys.Watermark.SDK_HEALTH.getPeriodSec(context) != -1) && isIntervalElapsed(preferences.getLastSdkHealthTimestamp(), ConfigKeys.Watermark.SDK_HEALTH);
                        break;
                    default:
                        shouldLaunchJob = false;
                        break;
                }
                if (shouldLaunchJob) {
                    // Each due type gets its own callback, so several may be launched in one pass.
                    scheduler.launch(new JobCallback(context, jobType, dataStore, tripIds, preferences));
                }
            }
        }
     }
}
