/*
 * Implements the SDK's production engine. The background-thread constructor binds the per-driver
 * data store, preferences and settings objects, and the getters build the geofence, activity,
 * drive-detector and scheduler managers on first use. Lifecycle hooks (onSetupComplete, then
 * onStart, then applyDetectionModes) turn the configured detection modes into service starts,
 * geofences and activity updates. Trip work goes through handleNotification, which creates the
 * TripManager when it is needed and either starts a fresh state machine or resumes or closes a
 * partial trip. Several steps wait on the inherited lock objects until those locks are notified,
 * and teardown releases everything and clears the shared static instances.
 */
package com.gallevo.sdk.detection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.sim.SdkUtil;
import app.drive.event.ActiveDriveInfo;
import app.drive.event.DriveConfig;
import app.drive.event.DriverAttributes;
import app.drive.event.EmptyHolder;
import app.drive.event.ErrorCode;
import app.drive.event.Result;
import app.drive.event.VehicleInfo;
import app.drive.callback.CollisionEventHandler;
import app.drive.callback.DiagnosticsReporter;
import app.drive.callback.DriveInfoHolder;
import app.drive.callback.GeofenceManager;
import app.drive.callback.PartialTripFixer;
import app.drive.callback.SchedulerShutdownTask;
import app.drive.callback.DriveInfoRegistry;
import app.drive.callback.TripManager;
import app.drive.callback.PermissionChangeHandler;
import app.drive.callback.WakeupAlarmManager;
import app.drive.callback.DriveScheduler;
import app.core2.JniLoader;
import app.core2.LogLevel;
import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.core2.SdkUtils;
import app.health.ConfigKeys;
import app.trip.records.SensorAvailability;
import app.upload.ActivityPair;
import app.upload.TimedToken;
import app.upload.DriveState2;
import app.upload.LameDuckCleanUp;
import app.upload.LocalBroadcaster;
import app.upload.SdkConfig;
import app.upload.HandlerDispatcher;
import app.upload.DispatcherShutdownAction;
import app.upload.NamedThreadFactory;
import app.upload.TripDataStore;
import app.drive.event.upload.TripEventBuffer;
import app.upload.TripStateMachine;
import app.upload.UserActivityManager;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.InsurancePeriodEvent;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.TimestampedData;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import app.setup.SdkHolder;
import com.gallevo.sdk.manager.SettingsManager;
import com.gallevo.sdk.receiver.GeofenceReceiver;
import com.gallevo.sdk.receiver.SetupReceiver;
import com.gallevo.sdk.receiver.UserActivityReceiver;
import com.gallevo.sdk.services.GallevoService;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.TimeoutCancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s2.i0.u;

/**
 * Central SDK implementation. It owns the per-process managers and builds most of them lazily;
 * teardown() releases them and clears GallevoImpl2.instance, so the next create() starts from a
 * fresh object.
 */
public class GallevoImpl extends GallevoImpl2 {

  /**
   * Application context taken from the constructor argument; it stays null for instances built
   * with the protected constructor.
   */
  private Context context;
  private DriveScheduler scheduler;
  /**
   * Built on first use by getDriveDetector; teardown nulls it so that a later getter call builds a
   * new one.
   */
  private NoPowerLocationManager deviceStateManager;
  /**
   * Created only inside handleNotification. teardown and onBoot stop it and set it to null, so
   * most callers check for null before using it.
   */
  private TripManager tripManager;
  /**
   * Set through setDriveInfoHolder; getActiveDriveInfo reads its activeDrive and returns null
   * while no holder is set.
   */
  private DriveInfoHolder listener = null;
  private DiagnosticsReporter driveDataAccessor;
  private UserActivityManager userActivityManager;
  private GeofenceManager geofenceManager;
  /**
   * Final, so every constructor must assign it; teardown calls stop() on it after the insurance
   * period is closed.
   */
  private final MetricsReceiver storageManager;
  private SettingsManager setupManager;
  private PermissionChangeHandler tripTracker;
  private SdkPreferences mStateStore;
  /**
   * Holds the same object as TripDataStore.instance; teardown flushes and closes it, then clears
   * both references.
   */
  private TripDataStore dataStore;
  /**
   * Fetched on the first call to onSetupComplete and reused on later calls.
   */
  private ConfigKeys jobScheduler;

  private static final String CLASS_NAME = "ProdGallevoImpl";
  /**
   * Together with the next two constants these give the file
   * <filesDir>/com.gallevo.sdk/regionName.json, which holds a single "region" key written by
   * saveRegion.
   */
  private static final String REGION_FOLDER_NAME = "com.gallevo.sdk";
  private static final String REGION_FILE_NAME = "regionName.json";
  private static final String REGION_NAME_KEY = "region";

  /**
   * For the mock-drive implementation, which replaces the engine: nothing of it is set up.
   */
  protected GallevoImpl() {
    // Required because the field is final; every other field keeps its default value.
    storageManager = null;
  }

  private GallevoImpl(Context c) {
    // The constructor does disk and database work, so it asserts that it is running off the main
    // thread before anything else runs.
    SdkUtils.assertOnBackgroundThread();
    JniLoader.INSTANCE.load(c);
    context = c.getApplicationContext();
    // getInstance initialises the preferences singleton and its return value is ignored; the
    // instance is read from sInstance on the next line.
    SdkPreferences.getInstance(context);
    mStateStore = SdkPreferences.sInstance;
    String driverId = mStateStore.getDriverId();
    Context appContext = context;
    // The shared data store is reused only for the same driver. For example, if a store exists for
    // driver "A" and the preferences now hold "B", a warning is logged and a new store for "B"
    // replaces it. With matching ids the message is built but never logged.
    if (TripDataStore.instance == null) {
      TripDataStore.instance = TripDataStore.create(appContext, driverId);
    } else {
      String message = "data store already created with different driver id. Old driverId: "
          + TripDataStore.instance.driverId + ", new driverId: " + driverId;
      if (!TripDataStore.instance.driverId.equals(driverId)) {
        Logger2.warn("CentralDataStore", "createInstance", message);
        TripDataStore.instance = TripDataStore.create(appContext, driverId);
      }
    }
    // Must be assigned before getMetricsBuilder() runs on the next line, because that getter reads
    // dataStore.debugStore.
    dataStore = TripDataStore.instance;
    setupManager = new SettingsManager(mStateStore, getMetricsBuilder(), getUploader());
    tripTracker = new PermissionChangeHandler(c, mStateStore, setupManager);
    storageManager = new MetricsReceiver(context, dataStore);
  }

  /**
   * Gathers the application id parsed from the SDK key, the stored configuration, the Android id,
   * the detected sensors and the internal attributes, then passes them to initialize. That method
   * writes a driver record only when these inputs have changed.
   */
  private void refreshDriverState() {
    String applicationId = SdkUtils.parseSdkKey(mStateStore.getSdkConfig().sdkKey).applicationId;
    DriveConfig driveConfig = mStateStore.getSdkConfiguration();
    String androidId = SdkUtils.getAndroidId(context);
    SensorAvailability sensorInformation = SensorAvailability.detect(context);
    initialize(applicationId, driveConfig, androidId, sensorInformation,
        mStateStore.getInternalDriverAttributes());
  }

  /**
   * The lock is held while startActivityUpdates runs, so any notify on sessionLock can only happen
   * once this thread is waiting. The thread waits only when that call returns true, and an
   * interrupt simply ends the wait.
   */
  private void waitIfNeeded() {
    synchronized (sessionLock) {
      if (getUserActivityManager().startActivityUpdates()) {
        try {
          sessionLock.wait();
        } catch (InterruptedException e) {
        }
      }
      return;
    }
  }

  /**
   * Builds a new instance on every call; it does not store the instance in GallevoImpl2.instance
   * itself.
   */
  public static synchronized GallevoImpl2 create(Context context) {
    return new GallevoImpl(context);
  }

  /**
   * Checks the configuration and sets up the necessary notifications/connections
   */
  private void applyDetectionModes() {
    GallevoDriveDetectionMode gallevoDriveDetectionMode =
        mStateStore.getEffectiveDriveDetectionMode();

    // Only AUTO_ON triggers any work here; with any other effective mode, the connections are left
    // as they are.
    if (gallevoDriveDetectionMode == GallevoDriveDetectionMode.AUTO_ON) {
      // Each configured mode is handled in turn by its ordinal. 0 starts activity updates, 1
      // starts a high-power trip manager, 2 runs onTeardown, 3 runs onStop, and 4 either runs
      // onStop or stops geofence monitoring.
      for (TripStartDetectionModeAndroid mode : SdkUtils.getDetectionModes(mStateStore.getSdkConfig())) {
        // Dispatch on the declaration order of the detection modes.
        switch (mode.ordinal()) {
          case 0:
            waitIfNeeded();
            break;
          case 1:
            handleNotification(4, DriveState2.HIGH_POWER_READY_FOR_DRIVE, null,
                new ActivityPair(TripStartReason.NoActivityDisplacement));
            break;
          case 2:
            onTeardown();
            break;
          case 3:
            onStop();
            break;
          case 4:
            // For ordinal 4: when isSdkRunning is true, a geofence is added through onStop.
            // Otherwise, monitoring is stopped, but only if a geofence was ever added (the
            // timestamp is not -1).
            if (isSdkRunning()) {
              onStop();
            } else if (mStateStore.getLastGeofenceAdditionTimestamp() != -1L) {
              getGeofenceManager().stopMonitoring();
            }
            break;
          default:
            // An unknown ordinal is logged and then handled the same way as ordinal 0.
            Logger2.debug(CLASS_NAME, "checkConfigAndSetUpLocationAndActivityConnections",
                "Unsupported trip detection mode: %s", mode);
            waitIfNeeded();
            break;
        }
      }
    }
  }

  /**
   * True only when the configuration lists NoGoogleActivityRecognitionMode and the effective mode
   * is AUTO_ON. restartAutoDetection and startBackgroundService both use this as their guard.
   */
  private boolean isActivityRecognitionDisabled() {
    return SdkUtils.hasDetectionMode(mStateStore.getSdkConfig(),
        TripStartDetectionModeAndroid.NoGoogleActivityRecognitionMode)
        && mStateStore.getEffectiveDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON;
  }

  @Override
  public boolean completeSetup(Context c, GallevoRegion region, boolean recovery) {
    if (!recovery)
      try {
        saveRegion(c, region);
      } catch (JSONException | IOException e) {
        return false;
      }
    return true;
  }

  @Override
  public Result teardown(Context context) {
    SdkPreferences.getInstance(context);
    SdkPreferences stateStore = SdkPreferences.sInstance;
    // A second teardown, or a teardown before setup, returns success without touching any manager.
    if (!stateStore.isSdkSetupInternally()) {
      Logger2.debug(CLASS_NAME, "teardown", "Calling teardown: SDK not setup or already torn down.");
      return Result.ofSuccess();
    }

    Logger2.info(CLASS_NAME, "teardown", "SDK teardown");

    Logger2.debug(CLASS_NAME, "teardownInternal", "Calling teardownInternal");
    SdkPreferences.getInstance(context);
    if (!stateStore.isSdkSetupInternally()) {
      Logger2.debug(CLASS_NAME, "teardownInternal",
          "Calling teardownInternal: SDK not setup or already torn down.");
    } else {
      UserActivityManager activityManager = getUserActivityManager();
      // Three cases. If no client exists or updates are not running and the activity permission is
      // missing, the receiver's pending intent is cancelled and all tracking fields are reset. If
      // they are not running but the permission is granted, a client is built if none exists, c()
      // is called on it, and then disconnectClient() runs. If updates are running,
      // disconnectClient() runs directly.
      if (activityManager.activityClient == null || !activityManager.updatesRunning) {
        if (!PermissionUtil.hasActivityRecognitionPermission(activityManager.context)) {
          Logger2.debug("UserActivityManager", "teardownActivityUpdates",
              "Activity permission denied, cancelling pending intent.");
          PendingIntent broadcast = PendingIntent.getBroadcast(activityManager.context, 0,
              new Intent(activityManager.context, UserActivityReceiver.class),
              PendingIntent.FLAG_NO_CREATE);
          if (broadcast != null) {
            broadcast.cancel();
          } else {
            Logger2.debug("UserActivityManager", "teardownActivityUpdates",
                "No pending intent found for cancelling updates.");
          }
          activityManager.updatesEnabled = false;
          activityManager.updatesRunning = false;
          activityManager.pendingIntent = null;
          activityManager.activityClient = null;
        } else {
          if (activityManager.activityClient == null) {
            b.l.a.b.e.k.c.a clientBuilder = new b.l.a.b.e.k.c.a(activityManager.context);
            clientBuilder.a(b.l.a.b.i.a.c);
            activityManager.activityClient = clientBuilder.b();
          }
          Logger2.debug("UserActivityManager", "teardownActivityUpdates",
              "Blocking connect for Activity Updates");
          activityManager.activityClient.c();
          activityManager.disconnectClient();
        }
      } else {
        activityManager.disconnectClient();
      }
      userActivityManager = null;
      // getDriveDetector builds a detector if none exists and then tears it down;
      // getGeofenceManager on a later line works the same way.
      getDriveDetector().teardown();
      deviceStateManager = null;
      getGeofenceManager().stopMonitoring();
      geofenceManager = null;
      TripManager manager = tripManager;
      if (manager != null) {
        // Locks are taken in the order manager, then state machine, the same nesting used by
        // onBoot and stopManualDrive. Keeping this order avoids a lock-order deadlock between
        // these paths.
        synchronized (manager) {
          manager.partialTripHelper = null;
          manager.cancelLocationUpdates();
          TripStateMachine stateMachine = manager.stateMachine;
          synchronized (stateMachine) {
            // The state machine is switched to TEARDOWN before its receiver is unregistered and
            // the started flag is cleared.
            stateMachine.switchUserState(DriveState2.TEARDOWN, null);
            stateMachine.receiver.unregister(
                LocalBroadcaster.getInstance(stateMachine.context));
            stateMachine.receiver = null;
            stateMachine.started = false;
          }
          manager.stateMachine = null;
          manager.receiverHost.unregister(LocalBroadcaster.getInstance(manager.context));
          manager.receiverHost = null;
          // The event buffer is emptied and detached so that no listener or callback can be
          // reached through it after teardown.
          TripEventBuffer eventBuffer = manager.eventBuffer;
          eventBuffer.listener = null;
          eventBuffer.events.clear();
          eventBuffer.events = null;
          eventBuffer.callback = null;
          manager.eventBuffer = null;
          manager.pendingEvent = null;
          manager.stopped = true;
        }
        tripManager = null;
      }
      SdkUtils.startTripService(this.context, 3);
      // Ends any open insurance period while the data store is still open; the store is closed
      // further down.
      stopAll();
      storageManager.stop();
      ConfigKeys jobs = ConfigKeys.getInstance(context);
      Objects.requireNonNull(jobs);
      // For each watermark, its tag and unique name are passed to a() on the object returned by
      // getWorkManager(), and the watermark is added to cancelledJobs. When getWorkManager()
      // returns null, no watermark is recorded.
      for (ConfigKeys.Watermark watermark : ConfigKeys.Watermark.values()) {
        u workManager = jobs.getWorkManager();
        if (workManager != null) {
          workManager.a(watermark.getTag());
          workManager.a(watermark.getUniqueName());
          jobs.cancelledJobs.add(watermark);
        }
      }
      if (jobs.getWorkManager() != null) {
        // "gallevo_lame_duck" is the unique name onSetupComplete uses when it queues the one-time
        // cleanup work.
        jobs.getWorkManager().a("gallevo_lame_duck");
      }
      tripTracker = null;
      SettingsManager settings = setupManager;
      // A settings check that is still pending is cancelled and cleared so that it cannot run
      // against the released objects.
      SettingsManager.SettingsCheckTask pendingCheck = settings.currentCheckTask;
      if (pendingCheck != null) {
        pendingCheck.cancel();
        settings.currentCheckTask = null;
      }
      HandlerDispatcher sdkStateManager = HandlerDispatcher.getInstance(context);
      Objects.requireNonNull(sdkStateManager);
      u2.d.i0.a.e0(null, new DispatcherShutdownAction(sdkStateManager, null), 1, null);
      DriveScheduler uploader = scheduler;
      if (uploader != null) {
        // The scheduler is given 5 seconds (5000 ms) to shut down. On TimeoutCancellationException
        // a thread dump is logged, and the finally block closes the dispatcher whether or not the
        // timeout was hit.
        long toMillis = TimeUnit.SECONDS.toMillis(5L);
        SdkUtils.checkExpectedLooper(Looper.getMainLooper());
        SdkUtils.logScheduler("cancelAll", "Tearing down scheduler.");
        try {
          u2.d.i0.a.e0(null, new SchedulerShutdownTask(uploader, toMillis, null), 1, null);
        } catch (TimeoutCancellationException e) {
          SdkUtils.logScheduler("cancelAll", "Failed to cancel scheduler on teardown.");
          NamedThreadFactory dumper = uploader.threadFactory;
          if (dumper != null) {
            SdkUtils.logScheduler("cancelAll", "Thread dump: " + dumper.dumpThreads());
          }
        } finally {
          n2.a.v0 dispatcher = uploader.dispatcher;
          if (dispatcher != null) {
            dispatcher.close();
          }
        }
        scheduler = null;
      }
      setupManager = null;
      TripDataStore store = dataStore;
      if (store != null) {
        // Pending data is flushed before close(), which runs under the store's own lock. Clearing
        // the static instance makes the next constructor build a new store.
        store.flushIfNeeded(true);
        synchronized (store) {
          store.close();
        }
        TripDataStore.instance = null;
        dataStore = null;
      }
      DriveInfoRegistry.DriveInfoMap.driveInfos.clear();
      SdkHolder.instance = null;
      Context appContext = this.context;
      // cancel removes the alarm whose PendingIntent matches this one: the same SetupReceiver
      // component and request code 0.
      AlarmManager alarmManager = (AlarmManager) appContext.getSystemService("alarm");
      Logger2.debug("SetupAlarmManager", "unsetAlarm", "Stopping setupAlarm");
      alarmManager.cancel(
          PendingIntent.getBroadcast(appContext, 0, new Intent(appContext, SetupReceiver.class), 0));
      SdkPreferences.getInstance(context);
      SdkPreferences preferences = SdkPreferences.sInstance;
      // Both setup flags are cleared before SdkPreferences.reset(), so the guard at the start of
      // teardown stops any repeated call.
      preferences.setSdkSetupInternally(false);
      SdkPreferences.getInstance(context);
      preferences.setSdkSetupExternally(false);
      SdkPreferences.reset();
    }

    // These steps run only after the setup check at the top has passed, because an SDK that was
    // not set up returns early.
    WakeupAlarmManager.getInstance().cancelAlarm(context);
    context.stopService(new Intent(context, GallevoService.class));
    mStateStore.clearAll();
    // Clears each log level's writer so that no logging output stays attached after teardown.
    for (LogLevel slot : LogLevel.values()) {
      slot.writer = null;
    }

    Logger2.info(CLASS_NAME, "teardown", "Gallevo is torn down.");
    // Cleared last, so a later create() builds a completely new engine.
    GallevoImpl2.instance = null;
    return Result.ofSuccess();
  }

  @Override
  public DriveInfoHolder getDriveInfoHolder() {
    return listener;
  }

  @Override
  public Context getAppContext() {
    return context;
  }

  @Override
  public TripDataStore getCentralDataStore() {
    return dataStore;
  }

  @Override
  public DiagnosticsReporter getMetricsBuilder() {
    // Built on first use from the data store's debug store; dataStore must already be set, as it
    // is in the constructor.
    if (driveDataAccessor == null) {
      driveDataAccessor = new DiagnosticsReporter(dataStore.debugStore, mStateStore);
    }
    return driveDataAccessor;
  }

  @Override
  public GeofenceManager getGeofenceManager() {
    // Built on first use; teardown clears it.
    if (geofenceManager == null) {
      geofenceManager = new GeofenceManager(context);
    }
    return geofenceManager;
  }

  @Override
  public PermissionChangeHandler getTripTracker() {
    return tripTracker;
  }

  @Override
  public NoPowerLocationManager getDriveDetector() {
    // Built on first use; teardown clears it after calling teardown() on it.
    if (deviceStateManager == null) {
      deviceStateManager = new NoPowerLocationManager(context);
    }
    return deviceStateManager;
  }

  @Override
  public SdkPreferences getPreferences() {
    return mStateStore;
  }

  @Override
  public TripManager getTripListener() {
    return tripManager;
  }

  @Override
  public UserActivityManager getUserActivityManager() {
    // Built on first use; teardown disconnects it and then clears it.
    if (userActivityManager == null) {
      userActivityManager = new UserActivityManager(context);
    }
    return userActivityManager;
  }

  @Override
  public SettingsManager getSettingsManager() {
    return setupManager;
  }

  @Override
  public void restartAutoDetection() {
    // Acts only in AUTO_ON with NoGoogleActivityRecognitionMode. Without a trip manager,
    // startBackgroundService creates one in the high-power ready state. Otherwise the existing
    // manager resumes detection and its location priority is set to 100.
    if (isActivityRecognitionDisabled()) {
      TripManager manager = tripManager;
      if (manager == null) {
        startBackgroundService();
      } else {
        manager.resumeDetection();
        tripManager.setLocationPriority(100);
      }
    }
  }

  @Override
  public boolean isSdkRunning() {
    // With the expression A || B && C, the Geofence mode alone is enough. DeviceBasedGeofence
    // counts only when activity recognition is unsupported or its permission is missing. For
    // example, DeviceBasedGeofence with the permission granted on a supported device gives false.
    // A null configuration or a mode other than AUTO_ON also gives false.
    GallevoDriveDetectionMode mode = mStateStore.getEffectiveDriveDetectionMode();
    if (mode == GallevoDriveDetectionMode.AUTO_ON) {
      SdkConfig sdkConfig = mStateStore.getSdkConfig();
      boolean hasActivityPermission = PermissionUtil.hasActivityRecognitionPermission(context);
      if (sdkConfig != null) {
        List<TripStartDetectionModeAndroid> modes = SdkUtils.getDetectionModes(sdkConfig);
        return modes.contains(TripStartDetectionModeAndroid.Geofence)
            || modes.contains(TripStartDetectionModeAndroid.DeviceBasedGeofence)
            && (SdkUtils.isActivityRecognitionUnsupported() || !hasActivityPermission);
      }
    }
    return false;
  }


  @Override
  public void onSetupComplete() {
    // Schedules the five recurring jobs, queues cleanup of other drivers' partial trips, and then
    // runs onStart.
    if (jobScheduler == null) {
      jobScheduler = ConfigKeys.getInstance(context);
    }
    jobScheduler.schedule(ConfigKeys.Watermark.UPLOAD, null, false);
    jobScheduler.schedule(ConfigKeys.Watermark.CLEANUP, null, false);
    jobScheduler.schedule(ConfigKeys.Watermark.KILL_SWITCH_POLLER, null, false);
    jobScheduler.schedule(ConfigKeys.Watermark.RESET_CONNECTIONS, null, false);
    jobScheduler.schedule(ConfigKeys.Watermark.SDK_HEALTH, null, false);

    // Schedule the partial trip clean up for the driver ids of other installations
    List<String> driverIds = getTripIds(mStateStore.getDriverId());

    s2.i0.c constraints = LameDuckCleanUp.lameDuckConfig;

    if (!driverIds.isEmpty()) {
      HashMap<String, Object> values = new HashMap<>();
      // The ids are passed as one comma-separated string under "driver_ids_bundle_key", for
      // example "aaaaaaaaaaaa,bbbbbbbbbbbb".
      values.put("driver_ids_bundle_key", TextUtils.join(",", driverIds));
      s2.i0.e inputData = new s2.i0.e(values);
      s2.i0.e.g(inputData);
      s2.i0.c lameDuckConfig = LameDuckCleanUp.lameDuckConfig;
      u workManager = jobScheduler.getWorkManager();
      if (workManager != null) {
        Logger2.debug("PreferentialJobScheduler", "scheduleOneTimeWorkJob",
            "Scheduling one time work with tag: " + "gallevo_lame_duck");
        // The input data is built with the value 3600, and the request on the following lines is
        // also given 3600 with TimeUnit.SECONDS. It is tagged "gallevo_lame_duck" and uses the
        // lame-duck constraints.
        s2.i0.e jobData = jobScheduler.buildInputData(inputData, 3600, false);
        s2.i0.v.a builder = new s2.i0.n.a(GallevoWorker.class);
        builder.d.add("gallevo_lame_duck");
        builder.c.j = lameDuckConfig;
        s2.i0.n.a delayedBuilder = (s2.i0.n.a) builder.e(3600, TimeUnit.SECONDS);
        delayedBuilder.c.e_3 = jobData;
        s2.i0.n request = (s2.i0.n) delayedBuilder.a();
        List<s2.i0.n> requests = Collections.singletonList(request);
        s2.i0.y.l workManagerImpl = (s2.i0.y.l) workManager;
        if (requests.isEmpty()) {
          throw new IllegalArgumentException(
              "beginUniqueWork needs at least one OneTimeWorkRequest.");
        }
        // The request is queued under the unique name "gallevo_lame_duck", the same name that
        // teardown cancels.
        new s2.i0.y.g(workManagerImpl, "gallevo_lame_duck", s2.i0.g.REPLACE, requests).a();
      }
    }

    // onStart runs after the jobs are queued, whether or not any cleanup was scheduled.
    onStart();
  }

  @Override
  public void onStart() {
    // Detection modes are applied first. Before Oreo, the service is then started with
    // calledFrom=1, and the thread waits on periodLock until that lock is notified or the thread
    // is interrupted.
    applyDetectionModes();

    if (!PermissionUtil.isOreoOrLater()) {
      synchronized (periodLock) {
        Context appContext = context;
        if (!PermissionUtil.isOreoOrLater()) {
          Logger2.debug("GallevoServiceManager", "startGallevoService",
              "Starting gallevo service with command %d", 1);
          appContext.startService(
              new Intent(appContext, GallevoService.class).putExtra("calledFrom", 1));
        }
        try {
          periodLock.wait();
        } catch (InterruptedException e) {
        }
      }
    }
    // Before Oreo the wake-up alarm is always scheduled; from Oreo on, only when auto-start is
    // enabled in the configuration.
    if (!PermissionUtil.isOreoOrLater() || SdkUtils.isAutoStartEnabled(
        mStateStore.getSdkConfig())) {
      WakeupAlarmManager.getInstance().scheduleAlarm(context);
    }
    // Then a complete settings check is run and the setup alarm is scheduled. setupManager must be
    // non-null here, so onStart cannot run after teardown.
    setupManager.maybeExecuteCompleteSettingsCheck(context, null);
    SdkUtils.scheduleSetupAlarm(context);
  }

  @Override
  public void onStop() {
    // Does nothing unless isSdkRunning() is true. If a geofence was added before and the
    // GeofenceReceiver broadcast with request code 101 still exists, the method returns without
    // re-adding it.
    if (isSdkRunning()) {
      long timestamp = mStateStore.getLastGeofenceAdditionTimestamp();
      if (timestamp != -1L) {
        GeofenceManager manager = getGeofenceManager();
        if (PendingIntent.getBroadcast(manager.context, 101,
            new Intent(manager.context, GeofenceReceiver.class), PendingIntent.FLAG_NO_CREATE)
            != null) {
          return;
        }
      }
      GeofenceManager manager = getGeofenceManager();
      Objects.requireNonNull(manager);
      Logger2.debug("GeofenceManager", "startMonitoring", "Starting geofence monitoring");
      GallevoImpl2 current = GallevoImpl2.peekInstance();
      // Adds an EXIT geofence. The flag passed is whether the instance returned by peekInstance
      // currently has a trip manager.
      manager.addGeofence(GeofenceManager.TransitionType.EXIT, current.getTripListener() != null);
    }
  }

  @Override
  public void onTeardown() {
    // Acts only in AUTO_ON with FallbackNoPowerLocation configured. It connects the drive detector
    // and waits on setupLock only when connectNow() returns true.
    GallevoDriveDetectionMode mode = mStateStore.getEffectiveDriveDetectionMode();
    if (mode == GallevoDriveDetectionMode.AUTO_ON) {
      SdkConfig sdkConfig = mStateStore.getSdkConfig();
      if (SdkUtils.hasDetectionMode(sdkConfig, TripStartDetectionModeAndroid.FallbackNoPowerLocation)) {
        synchronized (setupLock) {
          NoPowerLocationManager manager = getDriveDetector();
          if (manager.connectNow()) {
            try {
              setupLock.wait();
            } catch (InterruptedException e) {
            }
          }
        }
      }
    }
  }

  @Override
  public Result stopAll() {
    // An open period is closed by writing an End event stamped with Clock.now() and flushing it
    // straight away. The stored period is cleared in both cases, and the method always returns
    // success.
    InsurancePeriod period = mStateStore.getInsurancePeriod();
    if (period != null) {
      Logger2.debug(CLASS_NAME, "stopAndSaveInsurancePeriod", "Stopping insurance period with id : "
          + period.name());
      dataStore.addPending(
          new InsurancePeriodEvent(period, Clock.now(), PeriodEventKind.End));
      dataStore.flushIfNeeded(true);
    }
    mStateStore.setInsurancePeriod(null);
    Logger2.debug(CLASS_NAME, "stopAndSaveInsurancePeriod", "Stopped insurance period");
    return Result.ofSuccess();
  }

  @Override
  public void onBoot() {
    // Stops the trip manager the same way teardown does, but switches the state machine to END
    // instead of TEARDOWN. It then reschedules the wake-up alarm, starts the trip services and, in
    // activity-recognition-free mode, starts a new trip manager.
    TripManager manager = tripManager;
    if (manager != null) {
      synchronized (manager) {
        manager.partialTripHelper = null;
        manager.cancelLocationUpdates();
        TripStateMachine stateMachine = manager.stateMachine;
        synchronized (stateMachine) {
          stateMachine.switchUserState(DriveState2.END, null);
          stateMachine.receiver.unregister(
              LocalBroadcaster.getInstance(stateMachine.context));
          stateMachine.receiver = null;
          stateMachine.started = false;
        }
        manager.stateMachine = null;
        manager.receiverHost.unregister(LocalBroadcaster.getInstance(manager.context));
        manager.receiverHost = null;
        TripEventBuffer eventBuffer = manager.eventBuffer;
        eventBuffer.listener = null;
        eventBuffer.events.clear();
        eventBuffer.events = null;
        eventBuffer.callback = null;
        manager.eventBuffer = null;
        manager.pendingEvent = null;
        manager.stopped = true;
      }
      tripManager = null;
    }
    WakeupAlarmManager.getInstance().scheduleAlarm(context);
    SdkUtils.startTripServices(context);
    startBackgroundService();
  }

  @Override
  public void resetState() {
    refreshDriverState();
  }

  @Override
  public List<String> getTripIds(String idToExclude) {
    String[] databaseFiles = context.databaseList();
    int fileCount = databaseFiles.length;
    if (fileCount > 0) {
      List<String> fileList = new ArrayList<>(fileCount - 1);
      for (String dbName : databaseFiles) {
        // Database names are "com.gallevo.sdk.db." followed by a 12 character driver id.
        String driverId;
        if (dbName.startsWith("com.gallevo.sdk.db.")) {
          // 19 is the length of the "com.gallevo.sdk.db." prefix, so the substring is everything
          // after it.
          driverId = dbName.substring(19);
          if (12 != driverId.length()) {
            driverId = "";
          }
        } else {
          driverId = "";
        }
        if (!"".equals(driverId) && !idToExclude.equals(driverId)) {
          fileList.add(driverId);
        }
      }
      return fileList;
    }
    return Collections.emptyList();
  }


  /**
   * @return DriveScheduler instance
   */
  @Override
  public DriveScheduler getUploader() {
    // Built on first use. The constructor already calls this getter, so the scheduler exists from
    // construction until teardown clears it.
    if (scheduler == null) {
      scheduler = new DriveScheduler();
    }
    return scheduler;
  }

  /**
   * Saves a driver point to the datastore if the driver details changed since the last save
   *
   * @param applicationId            gallevo sdk applicationId
   * @param driveConfig              gallevo sdk configuration
   * @param installationId           gallevo sdk installation id
   * @param sensorAvailability       gallevo phone sensor information
   * @param internalDriverAttributes internal driver attributes json
   */
  @Override
  public void initialize(String applicationId, DriveConfig driveConfig, String installationId,
      SensorAvailability sensorAvailability, String internalDriverAttributes) {
    SdkPreferences preferences = mStateStore;
    Region2 region;
    String key;
    // The last saved key is read under the preferences lock and loaded from
    // "last_saved_driver_key" into memory the first time it is needed.
    synchronized (preferences) {
      region = null;
      if (preferences.lastSavedDriverKey == null) {
        preferences.lastSavedDriverKey =
            preferences.prefs.getString("last_saved_driver_key", null);
      }
      key = preferences.lastSavedDriverKey;
    }

    // The key XORs the hash codes of every input that makes up a driver record. If only the device
    // model changes, its hash term changes and so does the key, which causes a new record.
    // Identical inputs give the same key.
    String sessionID = String.valueOf(applicationId.hashCode() ^ installationId.hashCode()
        ^ driveConfig.driverId.hashCode() ^ DeviceInfo.INSTANCE.getBrand().hashCode()
        ^ DeviceInfo.INSTANCE.getManufacturer().hashCode()
        ^ DeviceInfo.INSTANCE.getModel().hashCode()
        ^ driveConfig.driverAttributes.hashCode() ^ sensorAvailability.hashCode()
        ^ internalDriverAttributes.hashCode());

    // When the key matches, nothing is written, so repeated calls with unchanged inputs produce no
    // duplicate driver records.
    if (!sessionID.equals(key)) {
      Driver driver = new Driver();
      driver.applicationId = applicationId;
      driver.installationId = installationId;
      driver.timestamp = Clock.now();
      driver.userId = driveConfig.driverId;

      // Region is mapped by the enum's declaration position: 0 maps to US, 1 to EU, and anything
      // else leaves region null. Reordering GallevoRegion changes this mapping.
      GallevoRegion configuredRegion = driveConfig.region;
      if (configuredRegion != null) {
        int ordinal = configuredRegion.ordinal();
        if (ordinal == 0) {
          region = Region2.US;
        } else if (ordinal == 1) {
          region = Region2.EU;
        }
      }
      driver.region = region;

      driver.brand = DeviceInfo.INSTANCE.getBrand();
      driver.manufacturer = DeviceInfo.INSTANCE.getManufacturer();
      driver.model = DeviceInfo.INSTANCE.getModel();

      DriverAttributes externalDriverAttributes = driveConfig.driverAttributes;
      if (externalDriverAttributes != null) {
        // The group id comes from the external attribute named "Group"; if that attribute is
        // absent, the map lookup leaves it null.
        driver.groupId = externalDriverAttributes.attributes.get("Group");
      }

      JSONObject attributes;
      // Internal attributes are parsed first and fall back to an empty object if they are empty or
      // invalid. External attributes are then copied over them, so on a shared key the external
      // value wins. For example, internal {"a":1} and external {"a":2,"b":3} give {"a":2,"b":3}.
      if (!internalDriverAttributes.isEmpty()) {
        try {
          attributes = new JSONObject(internalDriverAttributes);
        } catch (JSONException e) {
          Logger2.error("GallevoImplHelper", "getAttributes", e,
              "Exception when creating internal driver attributes json");
          attributes = new JSONObject();
        }
      } else {
        attributes = new JSONObject();
      }
      if (externalDriverAttributes != null) {
        JSONObject externalJson = externalDriverAttributes.toJson();
        if (externalJson != null) {
          JSONObject externalAttributes = externalJson.optJSONObject("attributes");
          if (externalAttributes != null) {
            try {
              Iterator<String> keys = externalAttributes.keys();
              while (keys.hasNext()) {
                String attributeName = keys.next();
                attributes.put(attributeName, externalAttributes.get(attributeName));
              }
            } catch (JSONException e) {
              Logger2.error("GallevoImplHelper", "appendJson", e,
                  "Exception when appending to json");
            }
          }
        }
      }
      driver.attributes = attributes.toString();

      String deviceInfo;
      // Builds {"sensors":{sensor:{ability:value}}} from the detected sensors; if building fails,
      // the device info is "{}".
      JSONObject mssJson = new JSONObject();
      try {
        JSONObject sensorsJson = new JSONObject();
        for (String sensorName : sensorAvailability.sensors.keySet()) {
          JSONObject sensorJson = new JSONObject();
          for (String abilityName : sensorAvailability.sensors.get(sensorName).keySet()) {
            sensorJson.put(abilityName, sensorAvailability.sensors.get(sensorName).get(abilityName));
          }
          sensorsJson.put(sensorName, sensorJson);
        }
        mssJson.put("sensors", sensorsJson);
        deviceInfo = mssJson.toString();
      } catch (JSONException e) {
        Logger2.debug("DeviceInfo", "toJson",
            "Building device info failed with exception: " + e.getMessage());
        deviceInfo = "{}";
      }

      driver.deviceInfo = deviceInfo;

      Logger2.debug(CLASS_NAME, "saveDriverToDatastore", "Saving driver point");
      // The record is added and flushed before the key is stored, so if either call throws, the
      // key stays unchanged and the next call tries again.
      dataStore.addPending(driver);
      dataStore.flushIfNeeded(true);

      SdkPreferences store = this.mStateStore;
      // The new key is stored in memory and, through apply(), written to SharedPreferences in the
      // background, under the preferences lock.
      synchronized (store) {
        store.lastSavedDriverKey = sessionID;
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putString("last_saved_driver_key", sessionID);
        editor.apply();
      }
    }
  }


  @Override
  public Result setDriveDetectionMode(Context context, GallevoDriveDetectionMode mode) {
    // Persists the new mode and broadcasts it locally under "com.gallevo.sdk.DriveDetectionMode".
    // AUTO_ON re-applies the detection modes. Any other mode stops activity updates, refreshes the
    // drive detector's connection and stops geofence monitoring, creating any manager that does
    // not yet exist.
    DriveConfig cfg = mStateStore.getSdkConfiguration();
    Logger2.debug(CLASS_NAME, "setGallevoDriveDetectionMode", "Setting driveDetectionMode to %s",
        mode.name());
    cfg.driveDetectionMode = mode;
    SdkPreferences.getInstance(context);
    SdkPreferences stateStore = SdkPreferences.sInstance;
    stateStore.setConfiguration(cfg);
    Intent broadcastIntent = new Intent();
    broadcastIntent.setAction("com.gallevo.sdk.DriveDetectionMode");
    broadcastIntent.putExtra("DRIVE_DETECTION_MODE_EXTRA_KEY", mode);
    LocalBroadcaster.getInstance(context).sendBroadcast(broadcastIntent);

    if (mode == GallevoDriveDetectionMode.AUTO_ON) {
      applyDetectionModes();
    } else {
      getUserActivityManager().stopActivityUpdates();
      getDriveDetector().refreshConnection();
      GeofenceManager geofenceManager = getGeofenceManager();
      geofenceManager.stopMonitoring();
    }

    return Result.ofSuccess();
  }

  @Override
  public void updateSession(String sessionId) {
    // Nothing to do in this implementation
  }

  /**
   * Stores the specified driver attributes in the configuration
   *
   * @param attributes driver attributes
   */
  @Override
  public void updateDriverAttributes(DriverAttributes attributes) {
    // The JSON is built only for the log line and is null if building fails. The attributes are
    // stored in the configuration either way, and refreshDriverState then writes a driver record
    // if the inputs changed.
    DriveConfig cfg = mStateStore.getSdkConfiguration();
    Objects.requireNonNull(attributes);
    String currentJson;
    try {
      JSONObject json = new JSONObject();
      for (String attributeName : attributes.attributes.keySet()) {
        json.put(attributeName, attributes.attributes.get(attributeName));
      }
      currentJson = json.toString();
    } catch (JSONException e) {
      Logger2.debug("GallevoDriverAttributes", "getJsonForUpload",
          "GallevoDriverAttributes.getAttributesJsonString() error: %s", e.getMessage());
      currentJson = null;
    }
    Logger2.debug(CLASS_NAME, "setDriveAttributes",
        "Setting the driver attributes to " + currentJson);
    Objects.requireNonNull(cfg);
    cfg.driverAttributes = attributes;
    mStateStore.setConfiguration(cfg);
    refreshDriverState();
  }

  @Override
  public ActiveDriveInfo getActiveDriveInfo() {
    // Returns null when no DriveInfoHolder has been set.
    DriveInfoHolder holder = this.listener;
    return holder == null ? null : holder.activeDrive;
  }

  @Override
  public void saveVehicles(List<VehicleInfo> vehicleInfoList) {
    // The vehicle ids are stored as an array under "com.gallevo.sdk.associatedVehicles" inside the
    // internal attributes. These are kept in memory and saved under the CONNECTED_VEHICLE_ID
    // preference, then a driver record is refreshed.
    try {
      JSONArray vehicleArray = new JSONArray();

      for (VehicleInfo vehicleInfo : vehicleInfoList) {
        vehicleArray.put(vehicleInfo.vehicleId);
      }
      Logger2.debug(CLASS_NAME, "updateAssociatedVehiclesDriverAttribute",
          "Setting the associated vehicles attribute to %s", vehicleArray.toString());
      String attributesJsonString = mStateStore.getInternalDriverAttributes();
      JSONObject attributes = new JSONObject(attributesJsonString);
      attributes.put("com.gallevo.sdk.associatedVehicles", vehicleArray);
      SdkPreferences preferences = mStateStore;
      String attributesJson = attributes.toString();
      synchronized (preferences) {
        preferences.internalDriverAttributes = attributesJson;
        preferences.saveString(SdkPreferences.PreferenceKey.CONNECTED_VEHICLE_ID, attributesJson);
      }
      refreshDriverState();
    } catch (JSONException e) {
      Logger2.error(CLASS_NAME, "updateAssociatedVehiclesDriverAttribute", e,
          "Exception when updated the associated vehicles attributes json");
    }
  }


  @Override
  public Result startDrive(Context c, String trackingId) {
    SdkUtils.assertOnBackgroundThread();

    if (!isSetup(c)) {
      Result result = Result.ofError(
          ErrorCode.SDK_NOT_SETUP,
          "Cannot call startDrive before setup.");
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    if (trackingId == null || "".equals(trackingId)) {
      Result result =
          Result.ofError(ErrorCode.INVALID_TRACKING_ID,
              "Tracking id of a drive cannot be null or empty.");
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    if (!SdkUtils.isValidParam(trackingId)) {
      Result result =
          Result.ofError(ErrorCode.INVALID_TRACKING_ID,
              "Not a valid tracking id. Please look at Gallevo"
                  + ".isValidInputParameter(String) for list of disallowed characters in tracking "
                  + "id.");
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    // Tracking id is capped to 64 characters.
    trackingId = trackingId.substring(0, Math.min(trackingId.length(), 64));
    String startedTrackingId = mStateStore.getTrackingId();
    // A manual drive with a different tracking id is stopped before this one starts. The same id
    // continues the current drive.
    if (startedTrackingId != null && !startedTrackingId.equals(trackingId)) {
      stopManualDrive(c);
    }

    if (tripManager == null) {
      handleNotification(2, DriveState2.MANUAL_DRIVE,
          trackingId, new ActivityPair(TripStartReason.Manual));
      if (tripManager == null) {
        handleNotification(2, DriveState2.MANUAL_DRIVE,
            trackingId, new ActivityPair(TripStartReason.Manual));
      } else {
        tripManager.startManualDrive(trackingId);
      }
    } else {
      tripManager.startManualDrive(trackingId);
    }

    // The id is stored only after the drive has been started or continued; stopManualDrive reads
    // it back.
    mStateStore.setTrackingId(trackingId);
    Logger2.debug(CLASS_NAME, "startDrive",
        "Starting drive with tracking id : " + trackingId);

    return Result.ofSuccess();
  }

  @Override
  public Result stopManualDrive(Context c) {
    SdkUtils.assertOnBackgroundThread();

    if (!isSetup(c)) {
      Result result = Result.ofError(
          ErrorCode.SDK_NOT_SETUP,
          "Cannot call stopManualDrive before setup.");
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    String trackingId = mStateStore.getTrackingId();
    TripManager manager = tripManager;

    if (trackingId == null || "".equals(trackingId) || manager == null) {
      Result result =
          Result.ofError(
              ErrorCode.NO_MANUAL_DRIVE, "No active drive present. stopManualDrive() ignored.");
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    synchronized (manager) {
      if (manager.stopped) {
        new IllegalStateException("TripManager is stopped.");
      } else {
        Logger2.debug("TripManager", "stopManualDrive", "Manual drive stopped");
        TripStateMachine stateMachine = manager.stateMachine;
        synchronized (stateMachine) {
          if (!stateMachine.started) {
            Logger2.debug("TripStateMachine", "stopManualDrive", "TripStateMachine not started");
          } else {
            stateMachine.switchUserState(stateMachine.currentState.nextState(), null);
          }
        }
      }
    }
    Logger2.debug(CLASS_NAME, "stopManualDrive", "Stopped manual drive");
    mStateStore.setTrackingId(null);
    return Result.ofSuccess();
  }

  @Override
  public Result submitEventFeedback(EventFeedback feedback) {
    // The feedback timestamp is recorded first; the feedback is then queued and flushed at once.
    // The same pattern is used for trip feedback below.
    mStateStore.setFeedbackTimestamp(feedback.timestamp);
    TripDataStore store = dataStore;
    Objects.requireNonNull(store);
    Logger2.debug("CentralDataStore", "saveFeedback", "Saving feedback: " + feedback.toString());
    store.addPending(feedback);
    dataStore.flushIfNeeded(true);
    return Result.ofSuccess();
  }

  @Override
  public Result submitTripFeedback(TripFeedback tripData) {
    mStateStore.setFeedbackTimestamp(tripData.timestamp);
    TripDataStore store = dataStore;
    Objects.requireNonNull(store);
    Logger2.debug("CentralDataStore", "saveFeedback", "Saving feedback: " + tripData.toString());
    store.addPending(tripData);
    dataStore.flushIfNeeded(true);
    return Result.ofSuccess();
  }

  @Override
  public Result startWithOptions(Context c, EmptyHolder ruleInput) {
    Result result;
    ActiveDriveInfo driveInfo;

    if (!isSetup(c)) {
      result = Result.ofError(ErrorCode.SDK_NOT_SETUP,
          "Cannot trigger mock accident before setup.");
      driveInfo = null;
    } else {
      driveInfo = getActiveDriveInfo();
      if (driveInfo == null) {
        result = Result.ofError(ErrorCode.MOCK_ACCIDENT_ERROR,
            "No trip in progress.");
      } else {
        result = null;
      }
    }

    if (result == null) {
      if (driveInfo.location == null) {
        result = Result.ofError(ErrorCode.MOCK_ACCIDENT_ERROR,
            "No GPS points found. Ensure that High accuracy mode is enabled in " +
                "Location Settings on this device.");
      } else {
        result = Result.ofSuccess();
      }
    }

    if (!result.isSuccess()) {
      SdkUtils.logResultIfFailed(result);
      return result;
    }

    DriveConfig driveConfig = mStateStore.getSdkConfiguration();
    new CollisionEventHandler(dataStore, scheduler, context);
    long startTime = driveInfo.startTimeMillis;
    Clock.now();

    if (driveConfig.implementsMultipleAccidentCallbacks) {
      throw null;
    }
    throw null;
  }

  @Override
  public void setDriveInfoHolder(DriveInfoHolder listener) {
    this.listener = listener;
  }

  @Override
  public void scheduleTask(final Context context, final int taskId) {
    synchronized (vehicleLock) {
      if (SdkUtils.startTripService(context, taskId)) {
        try {
          vehicleLock.wait();
        } catch (InterruptedException e) {
        }
      }
      return;
    }
  }

  @Override
  public void handleNotification(int taskId, DriveState2 event, String trackingId,
      ActivityPair activityPair) {
    // The service task is scheduled on every call, even when a trip manager already exists and no
    // new trip starts.
    scheduleTask(context, taskId);

    // A new manager either starts fresh with the given event when no valid partial trip exists, or
    // handles that partial trip. The wake-up alarm is rescheduled in every case.
    if (tripManager == null) {
      GallevoDriveDetectionMode mode = mStateStore.getEffectiveDriveDetectionMode();
      TripManager manager = new TripManager(context, mode, dataStore, tripTracker, getUploader());
      tripManager = manager;
      synchronized (manager) {
        PartialTrip trip = PartialTripFixer.getLastValidPartialTrip(manager.dataStore,
            manager.partialTripHelper.endDecisionTime);
        if (trip == null) {
          manager.stateMachine.start(event, trackingId, activityPair);
        } else {
          PartialTripFixer helper = manager.partialTripHelper;
          Objects.requireNonNull(helper);
          long gap;
          // For an auto-started trip, gap is endDecisionTime minus the timestamp of the reference
          // GPS point between the trip start and endDecisionTime - 1. It is the full
          // endDecisionTime when no point is found. Manual trips start with -1.
          if (!trip.isAutoStart()) {
            gap = -1L;
          } else {
            TripDataStore store = helper.dataStore;
            long timestamp = trip.timestamp;
            long end = helper.endDecisionTime - 1L;
            Objects.requireNonNull(store);
            TimestampedData lastPoint =
                helper.pickReferenceGps(store.queryDataPoints(GPS.class, timestamp, end, -1), false);
            gap = lastPoint == null ? helper.endDecisionTime : helper.endDecisionTime - lastPoint.timestamp;
          }
          // 300000 ms is five minutes. Example: with endDecisionTime 1,000,000 and the last GPS
          // point at 600,000, gap is 400,000, so the trip is started and ended at once; a point at
          // 800,000 gives 200,000 and the trip resumes.
          if (gap != -1L && gap >= 300000L) {
            // The partial trip is too old to be resumed.
            manager.stateMachine.start(DriveState2.PARTIAL_TRIP, null,
                new ActivityPair(trip.tripStartReason));
            manager.stateMachine.switchUserState(DriveState2.END, null);
          } else {
            String resumeReason = "Auto";
            // For manual trips, the gap is measured from the newest GPS point (descending order,
            // limit 1). It is used only in the broadcast, never compared with the five-minute
            // limit.
            if (gap == -1L) {
              PartialTripFixer tripHelper = manager.partialTripHelper;
              TimestampedData lastPoint = tripHelper.pickReferenceGps(
                  tripHelper.dataStore.queryDataPointsOrdered(GPS.class, trip.timestamp,
                      tripHelper.endDecisionTime - 1L, 1, TripDataStore.SortOrder.DESC), false);
              gap = lastPoint == null ? tripHelper.endDecisionTime : tripHelper.endDecisionTime - lastPoint.timestamp;
            }
            // An auto trip resumes in IN_DRIVE only when a GallevoImpl2 instance exists and
            // location permission and location services are both available; otherwise it ends. A
            // manual trip restarts its drive with the stored tracking id.
            if (trip.isAutoStart()) {
              manager.stateMachine.start(DriveState2.PARTIAL_TRIP, null,
                  new ActivityPair(trip.tripStartReason));
              GallevoImpl2 gallevo = GallevoImpl2.getInstance(manager.context);
              if (gallevo != null) {
                PermissionChangeHandler tracker = gallevo.getTripTracker();
                Context managerContext = manager.context;
                Objects.requireNonNull(tracker);
                if (PermissionUtil.hasLocationPermission(managerContext)
                    && SdkUtils.isLocationEnabled2(managerContext)) {
                  manager.stateMachine.switchUserState(DriveState2.IN_DRIVE, null);
                } else {
                  manager.stateMachine.switchUserState(DriveState2.END, null);
                }
              } else {
                manager.stateMachine.switchUserState(DriveState2.END, null);
              }
            } else {
              manager.stateMachine.start(DriveState2.PARTIAL_TRIP, null,
                  new ActivityPair(trip.tripStartReason));
              resumeReason = "Manual";
              manager.stateMachine.startManualDrive(trip.trackingId);
            }
            // The resume is announced locally under "drive_resumes_event", carrying the reason
            // ("Auto" or "Manual") and the gap in milliseconds.
            TimedToken resumeEvent = new TimedToken(resumeReason, gap);
            Intent intent = new Intent();
            intent.setAction("drive_resumes_event");
            intent.putExtra("drive_resumes_event", resumeEvent);
            LocalBroadcaster.getInstance(manager.context).sendBroadcast(intent);
          }
        }
      }
    }

    WakeupAlarmManager.getInstance().scheduleAlarm(context);
  }

  @Override
  public void startBackgroundService() {
    // Does nothing unless activity-recognition-free AUTO_ON is active. In that case
    // handleNotification creates a trip manager in the high-power ready state if none exists.
    if (isActivityRecognitionDisabled()) {
      handleNotification(4, DriveState2.HIGH_POWER_READY_FOR_DRIVE,
          null, new ActivityPair(TripStartReason.NoActivityDisplacement));
    }
  }



  /**
   * Saves the region name
   */
  private static void saveRegion(Context c, GallevoRegion regionName)
      throws IOException, JSONException {
    File gallevoFolder = new File(c.getFilesDir(), REGION_FOLDER_NAME);
    File region = new File(gallevoFolder, REGION_FILE_NAME);
    JSONObject regionBody = new JSONObject();
    // The file holds one JSON object, for example {"region": value}, with the value taken from the
    // region's getValue(); it is written as UTF-8 bytes.
    regionBody.put(REGION_NAME_KEY, regionName.getValue());
    SdkUtils.writeBytes(region, regionBody.toString().getBytes(StandardCharsets.UTF_8), false);
  }
}
