/*
 * Runs one kill-switch check. It re-authenticates the SDK with the stored configuration and the
 * Android id, then, depending on the returned status, tears the SDK down, logs, or applies the
 * fresh server configuration. An invalid SDK key is tolerated for 20 hours, tracked by a
 * first-failure timestamp in SdkPreferences where -1 means none recorded. Only a cancelled job
 * yields FAILURE; every other path returns SUCCESS.
 */
package app.drive.callback;

import android.content.Context;

import app.auth.sim.SdkUtil;
import app.drive.event.CompletionCallback;
import app.drive.event.DriveConfig;
import app.core2.AuthStatus;
import app.core2.AuthenticateResponse;
import app.core2.LogLevel;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.health.ConfigKeys;
import app.upload.SdkConfig;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import n2.a.e1;

/**
 * Checks the application's validity with the backend and tears down the SDK when it is no longer valid.
 */
public class KillSwitchPoller {
  private static final String TAG = "KillSwitchPoller";
  public Context context;

  public KillSwitchPoller(Context context) {
    this.context = context;
  }

  /**
   * The cancellation check comes after reading preferences but before authenticateSdk, so a
   * cancelled job never authenticates.
   */
  public GallevoWorker.JobOutcome checkApplication(e1 job) {
    Logger2.log(TAG, "checkApplication", "killSwitchPollerTask running");

    SdkPreferences.getInstance(this.context);
    SdkPreferences sharedPreferences = SdkPreferences.sInstance;

    DriveConfig driveConfig = sharedPreferences.getSdkConfiguration();
    String androidId = SdkUtils.getAndroidId(this.context);

    if (job.isCancelled()) {
      return GallevoWorker.JobOutcome.FAILURE;
    }
    AuthenticateResponse response = SdkUtils.authenticateSdk(this.context, driveConfig, androidId);
    AuthStatus authStatus = response.authStatus;
    if (authStatus == AuthStatus.INVALID_SDK_KEY) {
      long firstAuthenticationFailureTimestamp;
      // The cached Long is loaded from the stored string under the preferences' monitor, and only
      // when not yet cached. A value missing in both places becomes -1.
      synchronized (sharedPreferences) {
        if (sharedPreferences.firstAuthenticationFailureTimestamp == null) {
          String storedTimestamp =
              sharedPreferences.readString(SdkPreferences.PreferenceKey.FIRST_AUTHENTICATION_FAILURE_TIMESTAMP);
          if (storedTimestamp != null) {
            // Long.parseLong throws NumberFormatException if the stored string is not a number.
            sharedPreferences.firstAuthenticationFailureTimestamp = Long.parseLong(storedTimestamp);
          }
        }
        Long cachedTimestamp = sharedPreferences.firstAuthenticationFailureTimestamp;
        if (cachedTimestamp == null) {
          firstAuthenticationFailureTimestamp = -1L;
        } else {
          firstAuthenticationFailureTimestamp = cachedTimestamp;
        }
      }
      // -1 means no failure has been recorded, so this failure starts the 20-hour window instead
      // of counting toward it.
      if (firstAuthenticationFailureTimestamp == -1) {
        // Set the firstAuthenticationFailureTimestamp in SharedPreferences.
        sharedPreferences.setFirstAuthenticationFailureTimestamp(Clock.now());
      } else {
        // If first unauthorized attempt was more than 20 hours ago, kill the Sdk.
        long killIntervalMs = 20 * 3600 * 1000;
        // The interval is 72,000,000 ms, well within int range. Example: first failure at T and
        // this check at T + 21 h gives 75,600,000 > 72,000,000, so teardown starts; at T + 19 h
        // nothing happens.
        if (Clock.now() - firstAuthenticationFailureTimestamp > killIntervalMs) {
          Logger2.log(TAG, "checkApplication", "Tearing down SDK because of consecutive unauthorized attempt.");
          GallevoImpl2.teardownAsync(this.context, (CompletionCallback) null);
        }
      }
    } else if (authStatus == AuthStatus.USER_DEPROVISIONED) {
      Logger2.log(TAG, "checkApplication", "Tearing down SDK because the user is deprovisioned.");
      GallevoImpl2.teardownAsync(this.context, (CompletionCallback) null);
    } else if (authStatus != AuthStatus.OK) {
      Logger2.log(TAG, "checkApplication", response.authStatus + " error checking application validity");
    } else if (!SdkUtils.isMotorcycleEnabled(SdkUtils.parseSdkConfig(response.sdkConfig))
        && driveConfig.driverAttributes.getVehicleType() == GallevoVehicleType.MOTORCYCLE) {
      // Reached only with an OK status: a driver with vehicle type MOTORCYCLE is torn down when
      // the new server config does not enable motorcycles.
      Logger2.log(TAG, "checkApplication", "Tearing down SDK because the motorcycle feature is disabled");
      GallevoImpl2.teardownAsync(this.context, (CompletionCallback) null);
    } else {
      Logger2.log(TAG, "checkApplication", "Application is still valid.");
      // A successful check ends any invalid-key streak.
      sharedPreferences.setFirstAuthenticationFailureTimestamp(-1L);
      SdkPreferences.getInstance(this.context);
      // Read before onAuthenticationResponse stores the new response, so it holds the
      // configuration in force before this check.
      SdkConfig oldConfig = sharedPreferences.getSdkConfig();
      SdkConfig newConfig = SdkUtils.parseSdkConfig(response.sdkConfig);
      SdkUtils.flushPendingQueues();

      SdkPreferences.getInstance(this.context);
      sharedPreferences.onAuthenticationResponse(response);
      LogLevel[] levels = LogLevel.values();
      // Resets writer on the first five LogLevel values, which requires the enum to have at least
      // five.
      for (int i = 0; i < 5; i++) {
        levels[i].writer = null;
      }
      // The health watermark reacts only to a change in timeout. A removed timeout cancels the
      // work; an added or changed timeout clears the watermark; equal values or both null do
      // nothing. Example: 30 then 60 clears it, 30 then 30 leaves it.
      Integer oldTimeout = SdkUtils.getTimeoutSeconds(oldConfig);
      Integer newTimeout = SdkUtils.getTimeoutSeconds(newConfig);
      ConfigKeys configKeys = ConfigKeys.getInstance(this.context);
      if (oldTimeout != null) {
        if (newTimeout == null) {
          ConfigKeys.Watermark watermark = ConfigKeys.Watermark.SDK_HEALTH;
          s2.i0.u workManager = configKeys.getWorkManager();
          // With no work manager available, nothing is passed to a and nothing is recorded in
          // cancelledJobs.
          if (workManager != null) {
            workManager.a(watermark.getWorkName());
            workManager.a(watermark.getWorkTag());
            configKeys.cancelledJobs.add(watermark);
          }
        } else if (!oldTimeout.equals(newTimeout)) {
          configKeys.clearWatermark(ConfigKeys.Watermark.SDK_HEALTH, null, false);
        }
      } else if (newTimeout != null) {
        configKeys.clearWatermark(ConfigKeys.Watermark.SDK_HEALTH, null, false);
      }
    }
    return GallevoWorker.JobOutcome.SUCCESS;
  }
}
