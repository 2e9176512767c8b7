/*
 * Handles the end state: every event handler and nextState keep the current state, so all the work
 * happens in process. process takes the trip end reason from the state attributes and notifies the
 * gate. It then tears down by the ordinal of stateHolder.state, saving or ending the drive,
 * stopping sensor monitoring and cancelling location updates as each case needs. Afterwards, if an
 * SDK instance exists and is running, its geofences are removed and, with location permission,
 * added back from the last known location.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.location.Location;

import b.l.a.b.h.h.v;
import app.upload.DriveState2;
import app.upload.Gate;
import app.upload.TripStateMachine;
import app.upload.TripStateMachine2;
import app.drive.callback.GeofenceManager;
import app.drive.callback.PartialTripFixer;
import app.drive.callback.TripEndLocationListener;
import app.drive.callback.TripManager;
import app.core2.PermissionUtil;
import app.core2.Logger2;

import com.google.android.gms.location.LocationServices;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.utilities.Clock;

public class TripEndState extends TripStateMachine2 {

  public TripEndState(TripStateMachine stateHolder) {
    super(DriveState2.END, stateHolder, 4);
  }

  @Override public DriveState2 onGps(GPS point) {
    return stateHolder.state;
  }

  @Override public DriveState2 onMotion(Motion motion) {
    return stateHolder.state;
  }

  @Override public DriveState2 onActivity(RecognizedActivity data) {
    return stateHolder.state;
  }

  @Override public DriveState2 onStringEvent(String stringEvent) {
    return stateHolder.state;
  }

  @Override public DriveState2 onDetectionMode(GallevoDriveDetectionMode detectionMode) {
    return stateHolder.state;
  }

  @Override public DriveState2 nextState() {
    return stateHolder.state;
  }

  @Override
  public void process(StateHolder stateHolder, TripManager tripListener, Gate gate) {
    // Read before any teardown; it may be null if no reason was stored, and it is passed on as it
    // is.
    final String tripEndReason = (String) stateHolder.data.attributes.get("kTripEndReason");
    gate.onEvent(-1);
    switch (stateHolder.state.ordinal()) {
      case 0:
      case 9:
        // Ordinals 0 and 9 are reported and get no teardown, yet the geofence handling below still
        // runs.
        reportIllegalTransition(stateHolder.state);
        break;
      case 1:
        // Held on tripListener, the monitor HighPowerReadyState also uses, so finding the last
        // valid partial trip, trimming the event buffer and removing that partial trip happen as
        // one step for other code that locks the same object.
        synchronized (tripListener) {
          final PartialTrip partialToBeDeleted =
              PartialTripFixer.getLastValidPartialTrip(tripListener.dataStore, tripListener.startTimestamp);
          tripListener.eventBuffer.truncateAfter(partialToBeDeleted.timestamp);
          tripListener.eventBuffer.clear();
          tripListener.partialTripHelper.remove(partialToBeDeleted);
        }
        // The active drive is saved only after the last valid partial trip has been removed.
        tripListener.stopAndSaveActiveDrive(tripEndReason);
        tripListener.stopSensorMonitoring();
        tripListener.cancelLocationUpdates();
        break;
      case 2:
        // Ordinal 2 ends with the fixed reason "FalseDetection" and the current time, not with the
        // stored reason.
        tripListener.endMaybeInDriveTrip(Clock.now(), "FalseDetection");
        tripListener.stopSensorMonitoring();
        tripListener.cancelLocationUpdates();
        break;
      case 3:
        // Ordinal 3 only cancels location updates; sensor monitoring is not stopped here.
        tripListener.cancelLocationUpdates();
        break;
      case 4:
      case 5:
      case 6:
      case 7:
        tripListener.stopAndSaveActiveDrive(tripEndReason);
        tripListener.stopSensorMonitoring();
        tripListener.cancelLocationUpdates();
        break;
      default:
        break;
    }
    // With no instance, geofences are left untouched.
    GallevoImpl2 gallevo = GallevoImpl.peekInstance();
    if (gallevo != null) {
      // onBoot runs whenever an instance exists, before the running check.
      gallevo.onBoot();
      if (gallevo.isSdkRunning()) {
        // Geofences are removed before the permission check, so without permission the old ones
        // are gone and none are added back.
        gallevo.getGeofenceManager().removeGeofences();
        GeofenceManager geofenceManager = gallevo.getGeofenceManager();
        if (PermissionUtil.hasLocationPermission(geofenceManager.context)) {
          // Geofences are added once the last known location is available
          Context context = geofenceManager.context;
          b.l.a.b.e.k.a.g<v> locationApi = LocationServices.a;
          b.l.a.b.i.c locationClient = new b.l.a.b.i.c(context);
          b.l.a.b.n.g<Location> lastLocationTask = locationClient.e();
          TripEndLocationListener listener =
              new TripEndLocationListener<>(geofenceManager, geofenceManager);
          b.l.a.b.n.d0 task = (b.l.a.b.n.d0) lastLocationTask;
          task.b(b.l.a.b.n.i.a, listener);
        } else {
          // Without permission, the trip tracker is told of a permission change and the error is
          // logged.
          GallevoImpl.peekInstance().getTripTracker()
              .onPermissionChanged(geofenceManager.context);
          Logger2.error("GeofenceManager", "addGeofenceAfterTripEnd",
              "Location permission not granted, not adding geofences after trip end");
        }
      }
    }
  }
}
