package app.upload;

import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import n2.a.e1;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.detection.c4;
import com.gallevo.sdk.detection.o1;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.h0;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ResetConnectionsTask {
    public Context context;

    public static final long GEOFENCE_RESET_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static final long ACTIVITY_STALE_MILLIS = TimeUnit.MINUTES.toMillis(15);

    public ResetConnectionsTask(Context context) {
        this.context = context;
    }

    public GallevoWorker.a runJob(final e1 deferred) {
        Logger2.info("ResetConnectionsTask", "runJob", "resetConnectionsTask running");

        // Cancelled before starting counts as SUCCESS, not FAILURE.
        if (deferred.isCancelled()) {
            return GallevoWorker.a.SUCCESS;
        }

        HandlerDispatcher dispatcher = HandlerDispatcher.getInstance(context);
        // Runs on the dispatcher and waits for it; a null result is reported as FAILURE.
        GallevoWorker.a result = dispatcher.runBlocking(new Callable<GallevoWorker.a>() {

            @Override
            public GallevoWorker.a call() {

                o1 gallevo = o1.f(context);
                if (gallevo == null || deferred.isCancelled()) {
                    return GallevoWorker.a.FAILURE;
                }
                Logger2.info(
                        "ResetConnectionsTask$1",
                        "call",
                        "Reset connections job in progress");
                GallevoPreferences preferences = gallevo.k();
                if (preferences.getEffectiveDriveDetectionMode()
                        == GallevoDriveDetectionMode.AUTO_ON) {
                    for (c4 detectionMode : SdkUtil.getDetectionModes(preferences.getSdkConfig())) {
                        // dispatch on the detection mode's position in its enum
                        switch (detectionMode.ordinal()) {
                            case 0:
                                maybeStopActivityUpdates(gallevo);
                                break;
                            case 2:
                                gallevo.i().e();
                                break;
                            case 3:
                                maybeStopGeofences(gallevo);
                                break;
                            case 4:
                                if (gallevo.p()) {
                                    maybeStopGeofences(gallevo);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // These run whatever the drive detection mode is.
                gallevo.r();
                gallevo.e().Z(true);
                return GallevoWorker.a.SUCCESS;
            }
        });
        return result == null ? GallevoWorker.a.FAILURE : result;
    }

    public final void maybeStopGeofences(o1 gallevo) {
        long now = h0.a();
        long lastGeofenceAdditionTimestamp =
                gallevo.k().getLastGeofenceAdditionTimestamp();
        // -1 means no geofence was ever added. Otherwise reset after at least an hour, so exactly
        // 60 minutes resets.
        if (lastGeofenceAdditionTimestamp == -1
                || now - lastGeofenceAdditionTimestamp >= GEOFENCE_RESET_MILLIS) {
            Logger2.info("ResetConnectionsTask", "maybeStopGeofenceManager", "Resetting geofences");
            gallevo.g().g();
        }
    }

    private void maybeStopActivityUpdates(o1 gallevo) {
        long now = h0.a();
        com.gallevo.sdk.data.d recognizedActivity = gallevo.k().getLastActivity();
        // Null or older than 15 minutes counts as stale; exactly 15 minutes does not.
        if (recognizedActivity == null || now - recognizedActivity.timestamp > ACTIVITY_STALE_MILLIS) {
            Logger2.info("ResetConnectionsTask", "maybeStopActivityUpdates",
                    "No recent recognizedActivity, reconnecting");
            gallevo.m().b();
        }
    }
}
