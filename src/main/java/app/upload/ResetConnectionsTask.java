/*
 * Runs through the dispatcher's blocking call. While detection is AUTO_ON, it checks each
 * configured detection mode and resets stale connections: activity updates older than 15 minutes,
 * geofences older than one hour, or the drive detector's connection. It then calls onStart and
 * flushes the central data store. A cancellation before dispatch counts as success; a missing SDK
 * instance, a cancellation inside, or a null result from runBlocking counts as failure.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import n2.a.e1;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.detection.TripStartDetectionModeAndroid;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ResetConnectionsTask {
    public Context context;

    public static final long GEOFENCE_RESET_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static final long ACTIVITY_STALE_MILLIS = TimeUnit.MINUTES.toMillis(15);

    public ResetConnectionsTask(Context context) {
        this.context = context;
    }

    public GallevoWorker.JobOutcome runJob(final e1 deferred) {
        Logger2.info("ResetConnectionsTask", "runJob", "resetConnectionsTask running");

        if (deferred.isCancelled()) {
            return GallevoWorker.JobOutcome.SUCCESS;
        }

        HandlerDispatcher dispatcher = HandlerDispatcher.getInstance(context);
        GallevoWorker.JobOutcome result = dispatcher.runBlocking(new Callable<GallevoWorker.JobOutcome>() {

            @Override
            public GallevoWorker.JobOutcome call() {

                GallevoImpl2 gallevo = GallevoImpl2.getInstance(context);
                if (gallevo == null || deferred.isCancelled()) {
                    return GallevoWorker.JobOutcome.FAILURE;
                }
                Logger2.info(
                        "ResetConnectionsTask$1",
                        "call",
                        "Reset connections job in progress");
                SdkPreferences preferences = gallevo.getPreferences();
                // Mode resets happen only with automatic detection on, while onStart and the flush
                // below run in every mode.
                if (preferences.getEffectiveDriveDetectionMode()
                        == GallevoDriveDetectionMode.AUTO_ON) {
                    for (TripStartDetectionModeAndroid detectionMode : SdkUtils.getDetectionModes(preferences.getSdkConfig())) {
                        // dispatch on the detection mode's position in its enum
                        switch (detectionMode.ordinal()) {
                            case 0:
                                maybeStopActivityUpdates(gallevo);
                                break;
                            case 2:
                                gallevo.getDriveDetector().refreshConnection();
                                break;
                            case 3:
                                maybeStopGeofences(gallevo);
                                break;
                            case 4:
                                // For this mode, geofences are reset only while the SDK is
                                // running.
                                if (gallevo.isSdkRunning()) {
                                    maybeStopGeofences(gallevo);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                gallevo.onStart();
                gallevo.getCentralDataStore().flushIfNeeded(true);
                return GallevoWorker.JobOutcome.SUCCESS;
            }
        });
        return result == null ? GallevoWorker.JobOutcome.FAILURE : result;
    }

    public final void maybeStopGeofences(GallevoImpl2 gallevo) {
        long now = Clock.now();
        long lastGeofenceAdditionTimestamp =
                gallevo.getPreferences().getLastGeofenceAdditionTimestamp();
        // A value of -1 means no geofence addition was recorded. An addition 70 minutes ago is
        // past the one-hour limit and geofences are stopped, while one from 30 minutes ago is
        // kept.
        if (lastGeofenceAdditionTimestamp == -1
                || now - lastGeofenceAdditionTimestamp >= GEOFENCE_RESET_MILLIS) {
            Logger2.info("ResetConnectionsTask", "maybeStopGeofenceManager", "Resetting geofences");
            gallevo.getGeofenceManager().stopMonitoring();
        }
    }

    private void maybeStopActivityUpdates(GallevoImpl2 gallevo) {
        long now = Clock.now();
        com.gallevo.sdk.data.RecognizedActivity recognizedActivity = gallevo.getPreferences().getLastActivity();
        // Stale means more than 15 minutes old, so exactly 15 minutes still counts as recent;
        // having no stored activity also triggers a stop.
        if (recognizedActivity == null || now - recognizedActivity.timestamp > ACTIVITY_STALE_MILLIS) {
            Logger2.info("ResetConnectionsTask", "maybeStopActivityUpdates",
                    "No recent recognizedActivity, reconnecting");
            gallevo.getUserActivityManager().stopActivityUpdates();
        }
    }
}
