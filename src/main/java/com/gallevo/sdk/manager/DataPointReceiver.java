/*
 * Unpacks local broadcasts by action and pushes each data point into the trip pipeline held by one
 * app-level TripManager. GPS, recognized-activity and high-frequency GPS points are handled while
 * holding that manager's lock, so the active drive, the trip processor and the state machine see
 * each point in a fixed order. Motion and detection-mode changes are delegated straight to the
 * manager. registerActions must be called for any intent to arrive, and its filter lists the same
 * seven actions onIntent branches on. Each accepted point first calls Clock.tick.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.drive.callback.TripManager;
import app.core2.Logger2;
import app.upload.LocalBroadcaster;
import app.upload.LocalReceiver;
import app.upload.TripStateMachine;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.GallevoImpl;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.Clock;

/**
 * DataPointReceiver receives data point broadcasts and forwards them to the trip manager.
 */
public class DataPointReceiver extends LocalReceiver {
  /**
   * Every branch of onIntent dereferences this field, so it must be set before any intent arrives.
   */
  public TripManager tripManager;

  public DataPointReceiver(TripManager tripManager) {
    this.tripManager = tripManager;
  }

  @Override
  public void onIntent(Context context, Intent intent) {
    // Each intent must carry an action, because equals is called on it directly.
    String action = intent.getAction();
    if (action.equals("com.gallevo.sdk.GPS")) {
      GPS gps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (gps != null) {
        Clock.tick();
        TripManager manager = this.tripManager;
        // The whole GPS path runs under the manager's lock, so the trip-length check and the three
        // consumers see one consistent state.
        synchronized (manager) {
          // A trip past its maximum duration drops the point before any consumer sees it, and the
          // return leaves onIntent at once.
          if (manager.isTripTooLong()) {
            Logger2.log("TripManager", "processGPS",
                "Duration of trip is beyond maximum limit. Could not process the GPS point.");
            return;
          }
          ActiveTrip activeTrip = manager.activeDrive;
          if (activeTrip != null) {
            activeTrip.addGps(gps);
            // The drive snapshot is rebuilt after every added GPS point, so the holder reflects
            // this point; it is skipped when no SDK instance exists yet.
            GallevoImpl2 impl = GallevoImpl.peekInstance();
            if (impl != null && impl.getDriveInfoHolder() != null) {
              impl.getDriveInfoHolder().activeDrive = manager.activeDrive.createSnapshot();
            }
          }
          // This is the same-package TripManager, a different type from the app-level TripManager
          // held in the field; it receives points only while isActive is true.
          com.gallevo.sdk.manager.TripManager tripDetector = manager.tripProcessor;
          if (tripDetector != null && tripDetector.isActive()) {
            manager.tripProcessor.onGps(gps);
          }
          TripStateMachine stateMachine = manager.stateMachine;
          if (stateMachine != null) {
            // The state machine has its own lock, taken inside the manager's, so its started flag
            // cannot change between the check and onGps.
            synchronized (stateMachine) {
              if (!stateMachine.started) {
                Logger2.log("TripStateMachine", "processGPS", "TripStateMachine not started");
              } else {
                stateMachine.onGps(gps);
              }
            }
          }
        }
      }
    } else if (action.equals("com.gallevo.sdk.Motion")) {
      Motion motion = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (motion != null) {
        Clock.tick();
        // Unlike the GPS path, motion is not locked here; processMotion receives the point
        // directly.
        tripManager.processMotion(motion);
      }
    } else if (action.equals("com.gallevo.sdk.RecognizedActivity")) {
      RecognizedActivity act = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (act == null) {
        return;
      }
      long timestamp = act.timestamp;
      Clock.tick();
      TripManager manager = this.tripManager;
      synchronized (manager) {
        if (manager.stopped) {
          new IllegalStateException("TripManager is stopped.");
        } else if (manager.lastActivityTimestamp > act.generatedAtTimestamp) {
          Logger2.log("TripManager", "processRecognizedActivity",
              "Ignoring out of order activity points");
        } else if (act.getTiltingConfidence() != 100) {
          manager.stateMachine.onRecognizedActivity(act);
          // The watermark moves only after the state machine has the point, so later points are
          // judged against the last accepted one.
          manager.lastActivityTimestamp = act.generatedAtTimestamp;
        }
      }
    } else if (action.equals(EventManager.getEventKey(EventType.Accident))) {
      Event accidentEvent = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      intent.getLongExtra("EventTripStartTimestamp", -1L);
    } else if (action.equals(EventManager.getEventKey(EventType.NearAccident))) {
      Event nearAccidentEvent = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      intent.getLongExtra("EventTripStartTimestamp", -1L);
    } else if (action.equals("com.gallevo.sdk.DriveDetectionMode")) {
      // A missing extra gives null, which is passed to setDriveDetectionMode unchanged.
      GallevoDriveDetectionMode driveDetectionMode = (GallevoDriveDetectionMode) intent
          .getSerializableExtra("DRIVE_DETECTION_MODE_EXTRA_KEY");
      this.tripManager.setDriveDetectionMode(driveDetectionMode);
    } else if (action.equals("com.gallevo.sdk.HighFreqGps")) {
      HighFreqGps gps = intent.getParcelableExtra("DATA_POINT_EXTRA_KEY");
      if (gps == null) {
        // Unlike a null GPS point, which is skipped silently, a null high-frequency point is
        // logged.
        Logger2.log("DataPointReceiver", "onHandleIntent",
            "Received null high freq gps point in DataPointReceiver");
        return;
      }
      Clock.tick();
      TripManager manager = this.tripManager;
      synchronized (manager) {
        if (manager.isTripTooLong()) {
          Logger2.log("TripManager", "processHighFreqGps",
              "Duration of trip is beyond maximum limit. Could not process the High Freq GPS point.");
          return;
        }
        // The order here is the reverse of the GPS path: the trip processor gets the point before
        // the active drive does.
        com.gallevo.sdk.manager.TripManager tripDetector = manager.tripProcessor;
        if (tripDetector != null && tripDetector.isActive()) {
          manager.tripProcessor.onHighFreqGps(gps);
        }
        ActiveTrip activeTrip = manager.activeDrive;
        if (activeTrip != null) {
          // The active drive keeps only the most recent high-frequency point; each new one
          // overwrites it before its speed estimator processes the point.
          activeTrip.pendingHighFreqGps = gps;
          activeTrip.speedEstimator.processGps(gps, false);
        }
      }
    }
  }

  /**
   * Accident and near-accident actions come from EventManager.getEventKey, so the filter matches
   * whatever keys it returns; onIntent reads those intents but forwards nothing.
   */
  public void registerActions(LocalBroadcaster localBroadcastManager) {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.gallevo.sdk.GPS");
    filter.addAction("com.gallevo.sdk.Motion");
    filter.addAction(EventManager.getEventKey(EventType.Accident));
    filter.addAction(EventManager.getEventKey(EventType.NearAccident));
    filter.addAction("com.gallevo.sdk.RecognizedActivity");
    filter.addAction("com.gallevo.sdk.DriveDetectionMode");
    filter.addAction("com.gallevo.sdk.HighFreqGps");
    register(localBroadcastManager, filter);
  }

}
