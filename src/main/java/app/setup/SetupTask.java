package app.setup;

import android.content.Context;

import app.auth.sim.SdkUtil;

import com.gallevo.sdk.detection.SdkImpl;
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
        // Starting the holder flushes pending callbacks and creates the manager, so
        // isSdkUninitialized() is false afterwards.
        if (SdkHolder.isSdkUninitialized()) {
            SdkHolder.startSdk(context);
        }
        SdkImpl sdkImpl = SdkImpl.getInstance(context);
        if (SdkUtil.isTripDetectionEnabled()) {
            sdkImpl.scheduleTask(context, 5);
        }
        sdkImpl.getSettingsManager().update(context, null);
        SdkAwareReceiver receiver = this.receiver;
        Context appContext = this.appContext;
        // Throws NullPointerException when no receiver was given, before any setup on appContext.
        Objects.requireNonNull(receiver);
        SdkImpl appSdkImpl = SdkImpl.getInstance(appContext);
        // Setup and SdkUtil.onSdkSetup run only when an instance exists for appContext; a trip
        // listener is created only if none exists.
        if (appSdkImpl != null) {
            appSdkImpl.getSetupManager().setUp(appContext);
            if (appSdkImpl.getTripListener() == null) {
                appSdkImpl.createTripListener();
            }
            SdkUtil.onSdkSetup(appContext);
        }
    }
}
