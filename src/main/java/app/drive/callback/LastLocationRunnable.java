/*
 * Turns the last known location into one geofence and submits it through
 * GeofenceManager.addGeofences, running on the background handler. A missing device location falls
 * back to the newest GPS point stored by the running SDK instance. If neither exists, no geofence
 * is added. The radius is DEFAULT_RADIUS (200 m), or a speed-based value when useSpeed is set.
 */
package app.drive.callback;

import android.location.Location;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.GallevoImpl2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class LastLocationRunnable implements Runnable {
  public static final String TAG = "GeofenceManager$addGeofence$$inlined$withLastKnownGps$1$1";
  public final LastLocationListener listener;
  public final Ref.ObjectRef<Location> lastLocation;

  @Override
  public final void run() {
    GPS gps;
    Location location = (Location) this.lastLocation.element;
    if (location == null) {
      Logger2.log(TAG, "run", "Last known location is null, fetching from data store");
      GeofenceManager manager = this.listener.outer;
      GallevoImpl2 instance = GallevoImpl2.peekInstance();
      if (instance != null) {
        TripDataStore centralDataStore = instance.getCentralDataStore();
        gps = GeofenceManager.fetchLastGps(manager, centralDataStore);
      } else {
        gps = null;
      }
    } else {
      gps = SdkUtils.convertLocationToSmoothedGps(location);
    }
    if (gps == null) {
      Logger2.log(TAG, "run", "The last known gps is null, skipping geofence addition");
      return;
    }
    int radius = GeofenceManager.DEFAULT_RADIUS;
    if (this.listener.useSpeed) {
      GeofenceManager geofenceManager = this.listener.geofenceManager;
      double rawSpeed = gps.rawSpeed;
      Objects.requireNonNull(geofenceManager);
      // Example: a raw speed of 10 gives 10 × 60 = 600 before b0. MIN_RADIUS and MAX_RADIUS then
      // hold the radius between 200 and 2000, so very slow or very fast readings land on a bound.
      radius = RangesKt.coerceIn(u2.d.i0.a.b0(rawSpeed * ((double) GeofenceManager.SPEED_MULTIPLIER)), GeofenceManager.MIN_RADIUS, GeofenceManager.MAX_RADIUS);
    }
    // Uses the listener's transition type; createGeofence throws for DWELL.
    List geofences = u2.d.i0.a.R(GeofenceManager.createGeofence(this.listener.geofenceManager, gps.latitude, gps.longitude, this.listener.transitionType, radius));
    LastLocationListener lastLocationListener = this.listener;
    GeofenceManager.addGeofences(lastLocationListener.geofenceManager, geofences, lastLocationListener.transitionType);
  }

  public LastLocationRunnable(LastLocationListener lastLocationListener, Ref.ObjectRef<Location> lastLocation) {
    this.listener = lastLocationListener;
    this.lastLocation = lastLocation;
  }

}
