package com.gallevo.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.auth.sim.SdkUtil;
import app.drive.callback.PartialTripFixer;
import app.core2.SdkUtils;
import app.setup.HandlerHolder;
import app.setup.ReceiverTask;
import app.setup.SdkHolder;
import app.setup.SetupTask;
import app.upload.BackgroundHandler;
import app.upload.RunnableTask;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.services.TripService;

/**
 *  Base class for receivers which are aware of the Sdk state. Broadcasts are handled on the SDK
 *  handler thread, depending on:-
 *  1. Sdk State - Initialised or Not
 *  2. Trip Service state - Running or Not
 *  3. Partial Trip state - Present or not
 */
public abstract class SdkAwareReceiver extends BroadcastReceiver {

  /**
   *  Handles the intent once the SDK has been set up.
   *  @param context Provides the instance of context when broadcast is received.
   *  @param intent Provides the instance of intent containing relevant information for this
   *                receiver.
   *  @param sdkState Provides the state of SDK. Whether SDK is initialized or not.
   */
  public abstract void onTripIntentWithState(Context context, Intent intent, boolean sdkState);

  /*
   * Handles the intent when no partial trip exists.
   */
  public abstract void onTripIntent(Context context, Intent intent);

  /*
   *  Sdk counts as initialised once the trip listener is set. This can only be checked on the
   *  sdk thread; elsewhere the trip service flag is used.
   */
  public boolean isSdkInitialized(Context context) {
    /*
     *  We need to check that we are running on sdk thread.
     */
    if (Looper.myLooper() == BackgroundHandler.getLooper()) {
      GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(context);
      return (sdkImpl != null) && (sdkImpl.getTripListener() != null);
    }
    return TripService.isForeground;
  }

  /**
   *  Sets up the SDK components and then passes the intent to the receiver.
   *
   * @param receiver Instance of the receiver which is attempting to process the intent.
   * @param context Instance of context when broadcast is received.
   * @param intent  Instance of intent containing relevant information for the broadcast.
   */
  public static void setUpAndProcess(SdkAwareReceiver receiver, Context context, Intent intent) {
    // The SDK is started only when SdkHolder reports it uninitialised; a running SDK is reused.
    if (SdkHolder.isSdkUninitialized()) {
      SdkHolder.startSdk(context);
    }
    GallevoImpl2 sdkImpl = GallevoImpl2.getInstance(context);

    if (sdkImpl != null) {
      sdkImpl.getSettingsManager().maybeExecuteCompleteSettingsCheck(context, null);
    }

    /*
     * Handle a partial trip left over from an earlier process.
     */
    PartialTripFixer.handlePartialTripOnProcessStart(context);

    // The instance is looked up again and null-checked. Only the updates below depend on it; the
    // receiver is called in either case.
    sdkImpl = GallevoImpl2.getInstance(context);
    if (sdkImpl != null) {
      sdkImpl.getTripTracker().onPermissionChanged(context);

      /*
       * If trip listener is not initialized make sure it is initialized
       */
      if (sdkImpl.getTripListener() == null) {
        sdkImpl.startBackgroundService();
      }

      /*
       * Check for power saver mode
       */
      SdkUtils.logPowerSaverModeStatus(context);
    }
    // isSdkInitialized runs on the current thread. When this runs on the BackgroundHandler looper
    // it checks the trip listener; otherwise it reads TripService.isForeground.
    receiver.onTripIntentWithState(context, intent, receiver.isSdkInitialized(context));
  }

  /**
   * Handles the broadcast on the SDK handler thread.
   */
  @Override
  public void onReceive(final Context passedContext, final Intent intent) {
    // The broadcast stays pending until runTask calls finish(). Work posted from run() may still
    // be running after that.
    final PendingResult pendingResult = goAsync();
    // The posted task keeps the application context, not the context passed to onReceive.
    final Context context = passedContext.getApplicationContext();

    SdkUtils.postDelayedWithId(context, new RunnableTask() {
      @Override
      public void run() {
        Context applicationContext = context.getApplicationContext();
        SdkPreferences.getInstance(applicationContext);
        SdkPreferences preferences = SdkPreferences.sInstance;
        // If the stored config fails isAboveThreshold, nothing is dispatched and the intent is
        // dropped.
        if (SdkUtils.isAboveThreshold(preferences.getSdkConfig())) {
          SdkPreferences.getInstance(context);

          // Read the partial trip flag once and cache it
          boolean partialTripExists;
          // Locking on the shared preferences means concurrent receivers read and cache the flag
          // once. A missing value leaves the cache null, so it is read again next time and counts
          // as false.
          synchronized (preferences) {
            if (preferences.partialTripExists == null) {
              String value = preferences.readString(SdkPreferences.PreferenceKey.PARTIAL_TRIP_EXISTS);
              if (value != null) {
                preferences.partialTripExists = Boolean.parseBoolean(value);
              }
            }
            Boolean cached = preferences.partialTripExists;
            partialTripExists = cached != null && cached;
          }

          if(partialTripExists) {
            // With the trip service already running, the intent goes straight to a ReceiverTask.
            // Otherwise the service is started with code 4 (maybe-in-drive), and
            // ReceiverDispatchTask does the full setup first.
            if (TripService.isForeground) {
              BackgroundHandler.post(applicationContext, new ReceiverTask(SdkAwareReceiver.this, applicationContext, intent));
            } else {
              SdkUtils.startTripService(applicationContext, 4);
              BackgroundHandler.post(context, new ReceiverDispatchTask(SdkAwareReceiver.this, applicationContext, intent));
            }
          } else {
            BackgroundHandler.post(context, new SetupTask(SdkAwareReceiver.this,
                context, applicationContext));
            // onTripIntent is called here directly and does not wait for the posted SetupTask.
            onTripIntent(applicationContext, intent);
          }
        }
      }

      @Override
      public void runTask() {
        pendingResult.finish();
      }
    }, 0L, HandlerHolder.handler);
  }
}
