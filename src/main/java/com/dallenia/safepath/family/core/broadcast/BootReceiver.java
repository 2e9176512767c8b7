/*
 * Records a trusted boot time and then passes the current location permission state to
 * LocationPermissionHandler, with a granted or denied call for each of the foreground and
 * background levels. Both levels are always reported, each independently of the other.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.di.provider.UtcClock;
import app.location.LocationPermissionHandler;
import app.core.PermissionChecker;
import app.receiver.base.LoggedInReceiver;
import app.device.settings.DeviceSettings;
import app.device.settings.TrustedBootSettings;

import com.dallenia.safepath.family.core.data.model.LocationPermission;

public class BootReceiver extends LoggedInReceiver {

  public PermissionChecker locationPermissionStore;
  public LocationPermissionHandler locationTracker;

  @Override
  public void onLoggedInReceive(Context context, Intent intent) {
    component().injectBootReceiver(this);

    onBootReceived(locationPermissionStore, locationTracker );
  }

  /**
   * Static, taking its collaborators as parameters, so it can run without a receiver instance.
   */
  static void onBootReceived( PermissionChecker permissionManager, LocationPermissionHandler locationTracker )
  {
    timber.log.Timber.i("onBootReceived");
    // Boot date as wall-clock time, corrected by the stored delta when one is set.
    if (DeviceSettings.prefs.getLong("X-phonenear-boot-date-delta", 0L) != 0L) {
      // Example: a clock of 1,000,000 ms, an elapsed realtime of 400,000 ms and a stored delta of
      // 5,000 give 595,000. Without a delta, the result would be 600,000.
      TrustedBootSettings.setTrustedBootDate(UtcClock.currentTimeMillis() - SystemClock.elapsedRealtime()
        - DeviceSettings.prefs.getLong("X-phonenear-boot-date-delta", 0L));
    } else {
      TrustedBootSettings.setTrustedBootDate(UtcClock.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    LocationPermission locationPermission = permissionManager.getLocationPermission();
    if (locationPermission.isForegroundLocationGranted()) {
      locationTracker.handleLocationPermissionGranted();
    } else {
      locationTracker.handleLocationPermissionDenied();
    }
    // Checked separately, so a denied foreground permission still leads to a background call.
    if (locationPermission.isBackgroundLocationGranted()) {
      locationTracker.handleBackgroundPermissionGranted();
    }else {
      // A denial is reported through handleBackgroundPermission(false), not through a dedicated
      // denied method.
      locationTracker.handleBackgroundPermission(false);
    }
  }
}
