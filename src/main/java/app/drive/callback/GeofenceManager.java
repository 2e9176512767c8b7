/*
 * Registers and removes one circular geofence around the device through the geofencing client, and
 * runs the two operations one at a time. addGeofence reads the last known location,
 * LastLocationListener and LastLocationRunnable turn it into a geofence, and addGeofences submits
 * it. removeGeofences drops the geofences tied to the shared PendingIntent. Both operations set
 * operationInProgress under the manager's monitor, and a request made while one is running only
 * overwrites queuedAction. onComplete runs on the main thread: it logs the result, then on the
 * background handler clears the flags and replays the queued action. The last-addition timestamp
 * in SdkPreferences is set on add and reset to -1 on remove or failure.
 */
package app.drive.callback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.upload.BackgroundHandler;
import app.upload.TripDataStore;
import app.drive.event.upload.SdkPreferences;

import b.l.a.b.h.h.e0;
import b.l.a.b.h.h.v;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.receiver.GeofenceReceiver;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements OnCompleteListener itself, so the results of both add and remove tasks come back to
 * this instance.
 */
public class GeofenceManager implements OnCompleteListener<Void> {

  /**
   * NONE means idle in currentAction and nothing waiting in queuedAction.
   */
  public enum PendingAction {
    ADD,
    REMOVE,
    NONE
  }

  /**
   * Each value is the transition bit mask given to the geofence. The values 1, 2 and 4 are
   * separate bits, so each passes the & 7 mask in addGeofences unchanged.
   */
  public enum TransitionType {
    EXIT(2),
    ENTRY(1),
    DWELL(4);

    public static final Companion companion = new Companion(null);
    public final int value;

    TransitionType(int value) {
      this.value = value;
    }

    public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
    }
  }

  public static final String TAG = "GeofenceManager";
  /**
   * getGeofencePendingIntent and stopMonitoring both use this code, so they resolve to the same
   * PendingIntent.
   */
  static final int GEOFENCE_PENDING_INTENT_REQUEST_CODE = 101;
  /**
   * Radii are in metres. DEFAULT_RADIUS applies when speed is ignored, and speed-based radii are
   * clamped into MIN_RADIUS..MAX_RADIUS by LastLocationRunnable.
   */
  static final int DEFAULT_RADIUS 		       = 200;
  static final int MIN_RADIUS			       = 200;
  static final int MAX_RADIUS			       = 2000;
  /**
   * LastLocationRunnable multiplies raw GPS speed by this before clamping, for example 10 × 60 =
   * 600.
   */
  static final int SPEED_MULTIPLIER                    = 60;

  public final GeofencingClient geofencingClient;
  public final Context context;
  /**
   * Read without the lock in onComplete, only to name the finished operation in log messages.
   */
  public PendingAction currentAction;
  /**
   * Holds at most one deferred operation; a later request replaces an earlier one.
   */
  public PendingAction queuedAction;
  /**
   * Read and written only while holding this manager's monitor.
   */
  public boolean operationInProgress;

  /**
   * Both actions start as NONE and operationInProgress starts false, so the first add or remove
   * runs at once.
   */
  public GeofenceManager(Context context) {
    this.context = context;
    b.l.a.b.e.k.a.g<v> clientKey = LocationServices.a;
    GeofencingClient client = new GeofencingClient(context);
    this.geofencingClient = client;
    this.queuedAction = PendingAction.NONE;
    this.currentAction = queuedAction;
  }

  /**
   * Builds the geofence object from the given centre, radius and transition value. The manager
   * argument is only null-checked.
   */
  public static final Geofence createGeofence(GeofenceManager manager, double latitude, double longitude,
      TransitionType transitionType, int radius) {
    Objects.requireNonNull(manager);
    Logger2.log(TAG, "getGeofence",
        "Creating geofence at latitude: %f, longitude: %f with radius: %d and transition type: %s", latitude,
        longitude, radius, transitionType.name());
    float radiusMeters = radius;
    int transitionTypes = transitionType.value;
    // None of the three TransitionType values is 0, so this check never fires for a TransitionType
    // argument.
    if (transitionTypes == 0) {
      throw new IllegalArgumentException("Transitions types not set.");
    }
    // DWELL has value 4, so passing DWELL always throws here. Only ENTRY and EXIT reach the
    // constructor.
    if ((transitionTypes & 4) != 0) {
      throw new IllegalArgumentException("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELLING.");
    }
    e0 geofence = new e0("com.gallevo.sdk.geofence", transitionTypes, (short) 1, latitude, longitude, radiusMeters,
        -1L, 0, -1);
    return geofence;
  }

  /**
   * Fetches GPS points from time 0 to now in descending order, so the first element is the most
   * recent stored point. firstOrNull gives null when the store returns none.
   */
  public static final GPS fetchLastGps(GeofenceManager manager, TripDataStore dataStore) {
    Objects.requireNonNull(manager);
    ArrayList points = dataStore.queryDataPointsOrdered(GPS.class, 0L, Clock.now(), 1, TripDataStore.SortOrder.DESC);
    return (GPS) kotlin.collections.CollectionsKt.firstOrNull(points);
  }

  /**
   * Static entry point used by both location runnables. It marks an ADD as running, or only queues
   * it when another operation is in flight.
   */
  public static final void addGeofences(GeofenceManager manager, List geofences, TransitionType transitionType) {
    PendingAction pendingAction = PendingAction.ADD;
    synchronized (manager) {
      if (manager.operationInProgress) {
        // The geofences passed to this call are dropped. A replayed ADD rebuilds its geofence in
        // onComplete from a fresh location.
        manager.queuedAction = pendingAction;
        return;
      }
      manager.operationInProgress = true;
      manager.currentAction = pendingAction;
    }
    // The return value of getInstance is ignored and sInstance is read directly, so getInstance
    // has to run first.
    SdkPreferences.getInstance(manager.context);
    SdkPreferences sharedPreferences = SdkPreferences.sInstance;
    // Stamped before the request is sent; onComplete resets it to -1 if the add fails.
    sharedPreferences.setLastGeofenceAdditionTimestamp(Clock.now());
    Logger2.log(TAG, "addGeofences", "Adding list of Geofences");
    ArrayList<e0> parcelableGeofences = new ArrayList<>();
    if (!geofences.isEmpty()) {
      for (Geofence geofence : (List<Geofence>) geofences) {
        // Null entries in the list are skipped.
        if (geofence != null) {
          b.l.a.a.j.v.b_2.O(geofence, "geofence can't be null.");
          b.l.a.a.j.v.b_2.u(geofence instanceof e0, "Geofence must be created using Geofence.Builder.");
          parcelableGeofences.add((e0) geofence);
        }
      }
    }
    // Initial trigger that matches the requested transition type.
    int initialTrigger;
    switch (transitionType) {
      case EXIT:
        initialTrigger = 2;
        break;
      case ENTRY:
        initialTrigger = 1;
        break;
      case DWELL:
        initialTrigger = 4;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    // & 7 keeps the low three bits. For example, EXIT gives 2 & 7 = 2.
    int maskedTrigger = initialTrigger & 7;
    b.l.a.a.j.v.b_2.u(!parcelableGeofences.isEmpty(), "No geofence has been added to this request.");
    GeofencingRequest request = new GeofencingRequest(parcelableGeofences, maskedTrigger, "");
    // Registered against the shared PendingIntent, so GeofenceReceiver gets the transition
    // broadcasts and removeGeofences can remove these geofences through the same intent.
    Task<Void> task = manager.geofencingClient.addGeofences(request, manager.getGeofencePendingIntent());
    Objects.requireNonNull(task);
    // This manager is the listener and runs on the main thread. That is where operationInProgress
    // is eventually released.
    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, manager);
  }

  /**
   * Handles the results of both add and remove; currentAction says which one finished.
   */
  @Override
  public void onComplete(final Task<Void> task) {
    if (task.isSuccessful()) {
      Logger2.log(TAG, "onComplete", "Geofence %s success", currentAction.name());
    } else {
      Exception exception = task.getException();
      if (exception instanceof ApiException) {
        ApiException apiException = (ApiException) exception;
        Object[] args = new Object[2];
        args[0] = currentAction.name();
        int statusCode = apiException.a.b_4;
        // Known geofencing status codes are mapped to readable names; any other code goes through
        // f1.
        String string = statusCode != 1000 ? statusCode != 1001 ? statusCode != 1002 ? statusCode != 1004 ? b.l.a.a.j.v.b_2.f1(statusCode) : "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION" : "GEOFENCE_TOO_MANY_PENDING_INTENTS" : "GEOFENCE_TOO_MANY_GEOFENCES" : "GEOFENCE_NOT_AVAILABLE";
        args[1] = string;
        Logger2.log(TAG, "onComplete", "Geofence %s failure due to %s", args);
      } else {
        Logger2.logError(TAG, "onComplete", exception,
            "Geofence %s failed due to unknown geofence error", currentAction.name());
      }
      SdkPreferences.getInstance(context);
      SdkPreferences sharedPreferences = SdkPreferences.sInstance;
      // A failed add or remove leaves no recorded addition time.
      sharedPreferences.setLastGeofenceAdditionTimestamp(-1L);
    }

    // The flags are cleared and the queued action replayed on the background handler, not on the
    // main thread that delivered the result.
    BackgroundHandler.post(context, new Runnable() {
      @Override
      public final void run() {
        PendingAction replay;
        // Clearing the flags and taking the queued action is one locked step. A request racing
        // with it is either queued before this point and replayed, or finds the manager idle and
        // runs directly.
        synchronized (GeofenceManager.this) {
          currentAction = PendingAction.NONE;
          operationInProgress = false;
          replay = queuedAction;
          queuedAction = PendingAction.NONE;
        }
        // A replayed ADD always uses EXIT and sets useSpeed from whether a trip listener exists,
        // not from the queued call. It goes through addGeofence so that a fresh location is read.
        if (replay == PendingAction.ADD) {
          GallevoImpl2 instance = GallevoImpl2.peekInstance();
          if (instance != null) {
            addGeofence(GeofenceManager.TransitionType.EXIT,
                (instance.getTripListener() != null) ? true : false);
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } else if (replay == PendingAction.REMOVE) {
          removeGeofences();
        }
      }
    });
  }


  /**
   * Every call uses the same request code and receiver Intent, so adds, removes and stopMonitoring
   * all resolve to one shared PendingIntent.
   */
  public final PendingIntent getGeofencePendingIntent() {
    PendingIntent pendingIntent = PendingIntent
        .getBroadcast(this.context, GEOFENCE_PENDING_INTENT_REQUEST_CODE, new Intent(this.context, GeofenceReceiver.class), 134217728);
    return pendingIntent;
  }


  /**
   * Without location permission no geofence is added; instead the trip tracker is asked to keep
   * the SDK running and the skip is logged.
   */
  public void addGeofence(TransitionType transitionType, boolean useSpeed) {
    if (PermissionUtil.hasLocationPermission(this.context)) {
      Context context2 = this.context;
      b.l.a.b.e.k.a.g<v> clientKey = LocationServices.a;
      FusedLocationProviderClient locationClient = new FusedLocationProviderClient(context2);
      Task<Location> lastLocationTask = locationClient.getLastLocation();
      // This manager is passed twice: as outer, for its context and the data-store fallback, and
      // as the manager that builds and submits the geofence.
      LastLocationListener listener = new LastLocationListener<>(this, this, useSpeed, transitionType);
      Objects.requireNonNull(lastLocationTask);
      // The location arrives on the main thread; LastLocationListener moves the rest of the work
      // to the background handler.
      lastLocationTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
      return;
    }
    GallevoImpl2 instance = GallevoImpl2.peekInstance();
    if (instance != null) {
      instance.getTripTracker().ensureSdkRunning(this.context);
      Logger2.log(TAG, "addGeofence", "Location permission not granted, not adding geofences");
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  /**
   * Uses the same in-progress guard as addGeofences. When busy, REMOVE replaces any queued ADD.
   */
  public void removeGeofences() {
    PendingAction pendingAction = PendingAction.REMOVE;
    synchronized (this) {
      if (this.operationInProgress) {
        this.queuedAction = pendingAction;
        return;
      }
      this.operationInProgress = true;
      this.currentAction = pendingAction;
    }
    Logger2.log(TAG, "removeGeofences", "Removing all geofences");
    SdkPreferences.getInstance(this.context);
    SdkPreferences sharedPreferences = SdkPreferences.sInstance;
    // Cleared before the removal task runs, so the preferences show no active addition even while
    // the request is pending.
    sharedPreferences.setLastGeofenceAdditionTimestamp(-1L);
    Task<Void> task = this.geofencingClient.removeGeofences(getGeofencePendingIntent());
    Objects.requireNonNull(task);
    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, this);
  }

  /**
   * removeGeofences may only queue the removal if an operation is running, but the PendingIntent
   * is cancelled right away in either case.
   */
  public void stopMonitoring() {
    Logger2.log(TAG, "stopMonitoring", "Stopping geofence monitoring");
    removeGeofences();
    // With FLAG_NO_CREATE the lookup returns null instead of creating the intent, so cancel only
    // runs on an intent that already exists.
    PendingIntent broadcast = PendingIntent
        .getBroadcast(this.context, GEOFENCE_PENDING_INTENT_REQUEST_CODE,
            new Intent(this.context, GeofenceReceiver.class),
            PendingIntent.FLAG_NO_CREATE);
    if (broadcast != null) {
      broadcast.cancel();
    }
  }

}
