/*
 * Runs SDK setup as a task. It starts the SDK if no instance exists yet, schedules a task when
 * trip detection is enabled, and runs a settings check. It then updates trip tracking for the
 * application context.
 */
package app.setup;

import android.content.Context;

import app.core2.SdkUtils;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.receiver.SdkAwareReceiver;

import java.util.Objects;

public class SetupTask implements Runnable {
    public final SdkAwareReceiver receiver;
    public final Context context;
    public final Context appContext;

    public SetupTask(SdkAwareReceiver receiver, Context context, Context appContext) {
        this.receiver = receiver;
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        // Starting the SDK first means pending callbacks are broadcast before the rest of setup
        // runs.
        if (SdkHolder.isSdkUninitialized()) {
            SdkHolder.startSdk(context);
        }
        GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(context);
        if (SdkUtils.isTripDetectionEnabled()) {
            sdkImpl.scheduleTask(context, 5);
        }
        sdkImpl.getSettingsManager().maybeExecuteCompleteSettingsCheck(context, null);
        SdkAwareReceiver receiver = this.receiver;
        Context appContext = this.appContext;
        // Throws if no receiver was given, before any work on appContext.
        Objects.requireNonNull(receiver);
        GallevoImpl2 appSdkImpl = GallevoImpl2.getInstance(appContext);
        // The setup steps run only when an instance exists for appContext; a trip
        // listener is created only if none exists.
        if (appSdkImpl != null) {
            // Permission changes are reported to the trip tracker before the listener check.
            appSdkImpl.getTripTracker().onPermissionChanged(appContext);
            if (appSdkImpl.getTripListener() == null) {
                appSdkImpl.startBackgroundService();
            }
            SdkUtils.logPowerSaverModeStatus(appContext);
        }
    }
}
