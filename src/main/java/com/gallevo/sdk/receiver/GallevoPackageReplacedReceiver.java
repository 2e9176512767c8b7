/*
 * Re-runs the SDK setup checks after the app's own package has been replaced, on the background
 * handler rather than the broadcast thread. The broadcast is held open with goAsync, and its
 * PendingResult is finished from the posted task's runTask. If either stored preference check
 * fails, the SDK is torn down. Otherwise setup either completes, or, when the stored config fails
 * the threshold test, the trip service is started and a config fetch is launched whose result
 * SdkConfigFetchCallback handles.
 */
package com.gallevo.sdk.receiver;

import app.core2.SdkUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.upload.BackgroundHandler;
import app.upload.RunnableTask;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.GallevoImpl2;

/**
 * Checks the SDK setup again after the app package has been replaced.
 */
public class GallevoPackageReplacedReceiver extends BroadcastReceiver {

  /**
   * With no SDK instance this returns without teardown. Both preference checks come before the
   * threshold test, and each failure returns right after teardown, so no service is started for a
   * torn-down SDK.
   */
  private void checkSdkConfigSchemaVersionAndSetupConnections(Context context) {
    // The application context outlives the broadcast, so it is the one handed to the instance
    // lookup and the fetch callback.
    final Context context1 = context.getApplicationContext();

    GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(context1);
    if (sdkImpl == null) {
      return;
    }

    final SdkPreferences stateStore = sdkImpl.getPreferences();

    boolean isIntentServiceAvailable = stateStore.isAppIntentServiceAvailable();
    if (!isIntentServiceAvailable) {
      Logger2.error("GallevoPackageReplacedReceiver", "checkSdkConfigSchemaVersionAndSetupConnections",
          "Unable to instantiate GallevoBroadcastReceiver class. Tearing down the sdk.");
      sdkImpl.teardown(context);
      return;
    }

    if (!stateStore.isFallbackRequired(context)) {
      Logger2.error("GallevoPackageReplacedReceiver", "checkSdkConfigSchemaVersionAndSetupConnections",
          "Unable to instantiate GallevoNotificationProvider class. Tearing down the sdk.");
      sdkImpl.teardown(context);
      return;
    }

    boolean isAboveThreshold = SdkUtils.isAboveThreshold(stateStore.getSdkConfig());
    if (!isAboveThreshold) {
      Logger2.info("GallevoPackageReplacedReceiver", "checkSdkConfigSchemaVersionAndSetupConnections",
          "SdkConfig schema version invalid, starting trip service");
      SdkUtils.startTripService(context, 4);
      sdkImpl.getUploader().launch(
          new SdkConfigFetchCallback(this, context1));
    } else{
      sdkImpl.onSetupComplete();
    }
  }

  @Override
  public void onReceive(final Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    final String action = intent.getAction();
    // Other actions return without goAsync, so the broadcast completes normally.
    if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
      // Only runTask calls finish on this PendingResult, so the posted task must reach it or the
      // broadcast stays pending.
      final PendingResult pendingResult = goAsync();
      Logger2.info("GallevoPackageReplacedReceiver", "onReceive", "Received package updated intent");

      BackgroundHandler.post(context, new RunnableTask() {
        @Override
        public void run() {
          checkSdkConfigSchemaVersionAndSetupConnections(context);
        }

        @Override
        public void runTask() {
          pendingResult.finish();
        }
      });
    }
  }

}
