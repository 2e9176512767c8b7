/*
 * Stands in for the SDK when the testing library's mock is present. It forwards setup, detection
 * mode, configuration and session changes to that library's GallevoMock singleton through
 * reflection. Each forwarding call looks the class and method up by name and ignores any failure.
 * Most other overrides return null, do nothing or answer UNSUPPORTED_OPERATION. The replay methods
 * share four fields: startReplay fills them, getActiveDriveInfo reads them to place the current
 * position along the replayed drive, fillTripFields copies from lastDrive, and resetState clears
 * them.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import app.drive.callback.DriveScheduler;
import app.drive.callback.DriveInfoHolder;
import app.drive.callback.DiagnosticsReporter;
import app.drive.callback.GeofenceManager;
import app.drive.callback.PermissionChangeHandler;
import app.drive.callback.TripManager;
import app.drive.event.ActiveDriveInfo;
import app.drive.event.DriveConfig;
import app.drive.event.DriveInfo;
import app.drive.event.DriverAttributes;
import app.drive.event.EmptyHolder;
import app.drive.event.ErrorCode;
import app.drive.event.Result;
import app.drive.event.TimestampedLocation;
import app.drive.event.VehicleInfo;
import app.trip.records.SensorAvailability;
import app.upload.ActivityPair;
import app.upload.DriveState2;
import app.upload.TripDataStore;
import app.upload.UserActivityManager;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.manager.SettingsManager;
import com.gallevo.sdk.utilities.Clock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MockGallevoImpl extends GallevoImpl {

  private Context context;
  /**\brief Last DriveInfo seen with startReplay method */
  private DriveInfo lastDrive;
  /**\brief Drive waypoint timestamps from lastDrive */
  private ArrayList<Long> waypointTimes;
  /**\brief Replay rate for lastDrive */
  private double replayRate;
  /**\brief Start time for current replay.*/
  private long driveStartMillis;
  /**\Brief Utility for accessing preferences and SDK information */
  private SdkPreferences core;

  /**
   * Each call builds a fresh instance; nothing here stores it.
   */
  public static GallevoImpl createInstance(Context context) {
    return new MockGallevoImpl(context);
  }

  /**
   * Whether the testing library's mock provides a broadcast receiver and a notification provider
   * and the SDK is set up for it.
   */
  public static boolean isSetup(Context context) {
    // Any exception, such as the class or a method being absent, makes the answer false.
    try {
      Class<?> sdkClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstance = sdkClass.getMethod("getInstance");

      // getInstance is static, so it is invoked with a null target, and it is called again for
      // each getter.
      Object intentReceiver = sdkClass.getMethod("getAppBroadcastReceiver").invoke(getInstance.invoke(null));
      Object notificationManager = sdkClass.getMethod("getAppNotificationProvider").invoke(getInstance.invoke(null));

      // The preferences come from the static sInstance field read after getInstance, not from
      // getInstance's return value.
      SdkPreferences.getInstance(context);
      SdkPreferences prefs = SdkPreferences.sInstance;

      // All five conditions must hold.
      return intentReceiver != null &&
          notificationManager != null &&
          prefs.isSdkSetupExternally() &&
          prefs.isFallbackRequired(context) &&
          prefs.isAppIntentServiceAvailable();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reports success even when the mock class or method is missing. The context argument is not
   * used, which is why onSetupComplete can pass null.
   */
  @Override public Result setDriveDetectionMode(Context context,
      final GallevoDriveDetectionMode detectionMode) {
    try {
      Class<?> sdkClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstance = sdkClass.getMethod("getInstance");
      Method setDetectionMethod = sdkClass.getMethod("setDriveDetectionMode",
          GallevoDriveDetectionMode.class);
      Object sdk = getInstance.invoke(null);
      setDetectionMethod.invoke(sdk, detectionMode);
    } catch (Exception ignored) {}
    return Result.ofSuccess();
  }

  @Override public Result teardown(Context context) {
    // Preferences are cleared and the static instance is dropped before success is returned.
    core.clearAll();
    GallevoImpl.instance = null;
    return Result.ofSuccess();
  }

  @Override public Context getAppContext() {
    return context;
  }

  @Override public SdkPreferences getPreferences() {
    return core;
  }

  @Override public SettingsManager getSettingsManager() {
    // A new SettingsManager is built on every call, with only the preferences supplied.
    return new SettingsManager(core, null, null);
  }

  @Override public void onSetupComplete() {
    // The steps run in order: broadcast receiver class, notification provider class name,
    // detection mode, then configuration. One catch covers them all, so a failure at any step
    // skips the rest.
    SdkPreferences prefs = core;
    try {
      Class<?> sdkClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstance = sdkClass.getMethod("getInstance");

      Method setBackgroundServiceMethod = sdkClass.getMethod("setAppBroadcastReceiver",
          Class.class);
      setBackgroundServiceMethod.invoke(getInstance.invoke(null), prefs.getAppIntentServiceClass());
      Method setNotificationProviderMethod = sdkClass.getMethod("setAppNotificationProvider",
          String.class);
      setNotificationProviderMethod.invoke(getInstance.invoke(null),
          prefs.getNotificationProviderClass().getName());

      // set DD mode
      setDriveDetectionMode(null, prefs.getSdkConfiguration().driveDetectionMode);

      // set configuration
      DriveConfig configuration = prefs.getSdkConfiguration();
      // The class and getInstance are looked up again here, by the same name, before the
      // configuration is set.
      sdkClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      getInstance = sdkClass.getMethod("getInstance");
      Method setConfigurationMethod = sdkClass.getMethod("setGallevoConfiguration", DriveConfig.class);
      setConfigurationMethod.invoke(getInstance.invoke(null), configuration);
    } catch (Exception ignored) {}
  }

  @Override public DriveInfoHolder getDriveInfoHolder() {
    return null;
  }

  @Override public void setDriveInfoHolder(DriveInfoHolder collector) {

  }

  @Override public void updateDriverAttributes(DriverAttributes listener) {

  }

  @Override public List<String> getTripIds(String since) {
    return null;
  }

  @Override public TripDataStore getCentralDataStore() {
    return null;
  }

  @Override public GeofenceManager getGeofenceManager() {
    return null;
  }

  @Override public PermissionChangeHandler getTripTracker() {
    return null;
  }

  @Override public NoPowerLocationManager getDriveDetector() {
    return null;
  }

  @Override public void initialize(String tripType, DriveConfig props,
      String uuid, SensorAvailability sensors, String id) {

  }

  @Override public void saveVehicles(List<VehicleInfo> vehicles) {

  }

  /**
   * Returns true without doing any setup.
   */
  @Override public boolean completeSetup(Context context, GallevoRegion region, boolean enabled) {
    return true;
  }

  @Override public void onStart() {

  }

  @Override public void onStop() {

  }

  @Override public void onBoot() {

  }

  @Override public void onTeardown() {

  }

  @Override public DriveScheduler getUploader() {
    return null;
  }

  @Override public void startBackgroundService() {

  }

  @Override public Result stopAll() {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  @Override public TripManager getTripListener() {
    return null;
  }

  /**
   *  Clears the cached replay state.
   */
  public void resetState() {
    // A rate of 0 turns off position tracking in getActiveDriveInfo, and -1 marks that no replay
    // has started.
    this.lastDrive = null;
    this.waypointTimes = null;
    this.replayRate = 0;
    this.driveStartMillis = -1;
  }

  /**
   * Starts replaying the given drive and records its waypoint timestamps.
   *
   * @param drive The drive to replay.
   * @param speedFactor The rate at which the drive is replayed.
   */
  public void startReplay(DriveInfo drive, double speedFactor) {
    // Arrays.binarySearch in getActiveDriveInfo needs these timestamps in ascending order, so
    // drive.waypoints must already be sorted by time.
    this.lastDrive = drive;
    this.replayRate = speedFactor;
    this.driveStartMillis = Clock.now();
    this.waypointTimes = new ArrayList<Long>();
    for (TimestampedLocation wp : drive.waypoints) {
      this.waypointTimes.add(wp.timestamp);
    }
  }

  @Override public ActiveDriveInfo getActiveDriveInfo() {
    // Before any startReplay, or after resetState, there is no active drive.
    if (lastDrive == null) {
      return null;
    }

    ActiveDriveInfo adi = new ActiveDriveInfo();
    adi.trackingId = lastDrive.trackingId;
    adi.driveId = lastDrive.driveId;
    adi.startTimeMillis = lastDrive.startTimeMillis;
    adi.averageSpeed = lastDrive.averageSpeed;
    adi.sessionId = lastDrive.sessionId;
    adi.location = null;
    adi.distanceMeters = 0;
    // Without a positive rate or any waypoints, location stays null and distance stays 0.
    if (replayRate > 0 && waypointTimes.size() > 0) {
      double elapsed = Clock.now() - driveStartMillis;
      // Replay time is scaled by the rate. Example: rate 2 and 60000 ms elapsed give
      // startTimeMillis plus 120000.
      long waypointTime = lastDrive.startTimeMillis + (long) (elapsed * replayRate);
      // toArray yields boxed Long values and waypointTime is boxed to Long, so the search compares
      // them by their natural order.
      int index = Arrays.binarySearch(waypointTimes.toArray(), waypointTime);
      if (index < 0) { // if an exact match wasn't found
        // A miss returns minus the insertion point minus one, which is turned back into the
        // insertion point. With times 0, 100 and 200, a search for 150 returns -3 and gives index
        // 2, the first waypoint not before that time.
        index = (index + 1) * -1;
      }
      // Past the last waypoint the insertion point equals the size: searching for 250 in the list
      // above gives 3, which is backed off to 2.
      if (index == waypointTimes.size()) { // if this is the end
        index = index - 1;                 // back off one
      }
      adi.location = lastDrive.waypoints.get(index).location;
      // Distance grows one waypoint at a time: index 2 of 3 waypoints on a drive of 900 gives 600,
      // and the last waypoint never reaches the full distance.
      adi.distanceMeters = index * 1.0 / waypointTimes.size() * lastDrive.distanceMeters;
    }
    return adi;
  }

  @Override public Result startWithOptions(Context context, EmptyHolder config) {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  @Override public DiagnosticsReporter getMetricsBuilder() {
    return null;
  }

  /**
   * Needs a prior startReplay, because every field except trackingId and sessionId comes from
   * lastDrive. Tags are copied into a new list. Events, waypoints and the other objects are shared
   * with lastDrive, and score.value is written into info's own score object.
   */
  public void fillTripFields(DriveInfo info) {
    info.trackingId = null;
    info.sessionId = core.getSessionId();
    info.averageSpeed = lastDrive.averageSpeed;
    info.distanceMeters = lastDrive.distanceMeters;
    info.driveId = lastDrive.driveId;
    info.driveType = lastDrive.driveType;
    info.endTimeMillis = lastDrive.endTimeMillis;
    info.maxSpeed = lastDrive.maxSpeed;
    info.phonePosition = lastDrive.phonePosition;
    info.score.value = lastDrive.score.value;
    info.events = lastDrive.events;
    info.startTimeMillis = lastDrive.startTimeMillis;
    info.userMode = lastDrive.userMode;
    info.waypoints = lastDrive.waypoints;
    info.eventRatings = lastDrive.eventRatings;
    info.tags = new ArrayList<>(lastDrive.tags);
    info.vehicleType = lastDrive.vehicleType;
  }

  @Override public void updateSession(String sessionId) {
    // Any reflection failure is swallowed, so a session change may not reach the mock without any
    // sign.
    try {
      Class<?> sdkClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstance = sdkClass.getMethod("getInstance");

      Method setSessionIdMethod = sdkClass.getMethod("setSessionId", String.class);
      setSessionIdMethod.invoke(getInstance.invoke(null), sessionId);
    } catch (Exception e) {}
  }

  @Override public boolean isSdkRunning() {
    // Always false, whatever the replay state.
    return false;
  }

  @Override public UserActivityManager getUserActivityManager() {
    return null;
  }

  @Override public void handleNotification(int level, DriveState2 detectorState, String isRegionHighPowerMode,
      ActivityPair setLowDriveDetectionMode) {
  }

  @Override public Result startDrive(Context context, String tripType) {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  @Override public Result stopManualDrive(Context context) {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  @Override public Result submitEventFeedback(EventFeedback ratings) {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  @Override public Result submitTripFeedback(TripFeedback tripRating) {
    return Result.ofError(ErrorCode.UNSUPPORTED_OPERATION,
        "Operation not supported by GallevoSDK-testing library");
  }

  public void shutdown() {

  }

  @Override public void scheduleTask(Context context, int action) {

  }

  private MockGallevoImpl(Context context) {
    // The replay fields are set through resetState, so a new instance starts with no drive and a
    // driveStartMillis of -1.
    this.context = context;
    SdkPreferences.getInstance(context);
    this.core = SdkPreferences.sInstance;
    resetState();
  }
}
