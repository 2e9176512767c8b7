/*
 * After a trip ends, reads the result of the last-location task and, on the background handler,
 * adds one EXIT geofence of DEFAULT_RADIUS (200 m) through GeofenceManager.addGeofences. It
 * follows the same path as LastLocationListener and LastLocationRunnable, but with a fixed
 * transition and radius and no speed scaling. When the task fails or gives no location, the newest
 * GPS point in the running SDK's data store is used; with neither, no geofence is added.
 */
package app.drive.callback;

import android.location.Location;

import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.BackgroundHandler;
import app.upload.TripDataStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.GallevoImpl2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TripEndLocationListener<TResult> implements OnCompleteListener<Location> {
  /**
   * stateManager supplies the context and the data-store lookup; geofenceManager builds and
   * submits the geofence.
   */
  public final GeofenceManager stateManager;
  public final GeofenceManager geofenceManager;

  @Override
  public final void onComplete(Task<Location> task) {
    final Ref.ObjectRef<Location> lastLocation = new Ref.ObjectRef<>();
    lastLocation.element = null;
    if (task.isSuccessful()) {
      lastLocation.element = (Location) task.getResult();
    }
    class AddGeofenceRunnable implements Runnable {
      public static final String TAG = "GeofenceManager$addGeofenceAfterTripEnd$$inlined$withLastKnownGps$1$1";

      @Override
      public void run() {
        GPS gps;
        Location location = (Location) lastLocation.element;
        if (location == null) {
          Logger2.log(TAG, "run", "Last known location is null, fetching from data store");
          GeofenceManager manager = TripEndLocationListener.this.stateManager;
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
        // Logged before the null check, so it appears even when no geofence is added.
        Logger2.log(TAG, "run", "Adding geofence after trip end");
        if (gps == null) {
          Logger2.log(TAG, "run", "The last known gps is null, skipping geofence addition");
          return;
        }
        GeofenceManager geofenceManager = TripEndLocationListener.this.geofenceManager;
        double latitude = gps.latitude;
        double longitude = gps.longitude;
        GeofenceManager.TransitionType transition = GeofenceManager.TransitionType.EXIT;
        List geofences = u2.d.i0.a.R(GeofenceManager.createGeofence(geofenceManager, latitude, longitude, transition, GeofenceManager.DEFAULT_RADIUS));
        // If an add or remove is already running, this becomes a queued ADD. onComplete later
        // replays it through addGeofence, which picks useSpeed from the trip-listener state
        // instead of using this fixed radius.
        GeofenceManager.addGeofences(TripEndLocationListener.this.geofenceManager, geofences, transition);
      }
    }
    BackgroundHandler.post(this.stateManager.context, new AddGeofenceRunnable());
  }

  public TripEndLocationListener(GeofenceManager stateManager, GeofenceManager geofenceManager) {
    this.stateManager = stateManager;
    this.geofenceManager = geofenceManager;
  }
}
