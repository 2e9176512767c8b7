/*
 * Receives the last-location task started by GeofenceManager.addGeofence and hands the result to
 * LastLocationRunnable on the background handler. A failed task is passed on as a null location,
 * which the runnable handles like a missing one. The ObjectRef carries the location into the
 * runnable.
 */
package app.drive.callback;

import android.location.Location;

import app.upload.BackgroundHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Ref;

public final class LastLocationListener<TResult> implements OnCompleteListener<Location> {
  public final GeofenceManager outer;
  public final GeofenceManager geofenceManager;
  public final boolean useSpeed;
  public final GeofenceManager.TransitionType transitionType;

  @Override
  public final void onComplete(Task<Location> task) {
    Ref.ObjectRef<Location> lastLocation = new Ref.ObjectRef<>();
    lastLocation.element = null;
    if (task.isSuccessful()) {
      lastLocation.element = (Location) task.getResult();
    }
    // outer supplies only the context used for posting.
    BackgroundHandler.post(this.outer.context, new LastLocationRunnable(this, lastLocation));
  }

  public LastLocationListener(GeofenceManager outer, GeofenceManager geofenceManager, boolean useSpeed, GeofenceManager.TransitionType transitionType) {
    this.outer = outer;
    this.geofenceManager = geofenceManager;
    this.useSpeed = useSpeed;
    this.transitionType = transitionType;
  }

}
