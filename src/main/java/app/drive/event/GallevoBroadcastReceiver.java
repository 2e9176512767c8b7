/*
 * Turns SDK broadcast Intents into calls on subclass hooks, then posts follow-up bookkeeping to a
 * background handler. onReceive times the dispatch with Clock.now. dispatchIntent picks the hook
 * from the action string and reads the payload from the "data" or "mock_data" extra, or looks up
 * drive end and analyzed details in DriveInfoRegistry by drive and driver id. When dispatch
 * reports true, a posted Runnable stamps the start and end times onto the same Intent and clears
 * the stored callback records for drive start, end and analyzed events. For accidents it instead
 * saves a delay debug item and sends a latency Intent.
 */
package app.drive.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core2.Logger2;
import app.drive.callback.DiagnosticsReporter;
import app.drive.callback.DriveInfoRegistry;
import app.intent.CollisionTypes;
import app.upload.DebugDataStore;
import app.upload.SensorNames;
import app.setup.SdkHolder;
import app.trip.records.TripEventType2;
import app.upload.BackgroundHandler;
import app.upload.CollisionType;
import app.upload.LocalBroadcaster;
import app.upload.SdkCallbackStore;
import app.upload.TripDataStore;

import com.gallevo.sdk.AnalyzedDriveInfo;
import com.gallevo.sdk.EstimatedDriveInfo;
import com.gallevo.sdk.GallevoDriveType;
import com.gallevo.sdk.detection.DebugDataType;
import com.gallevo.sdk.detection.MockGallevoImpl;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.manager.SdkCallbackManager;
import com.gallevo.sdk.utilities.Clock;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public interface used for getting callbacks from Gallevo SDK.
 *
 * <p>This class defines the interface for getting callbacks from Gallevo SDK.
 */
public abstract class GallevoBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "GallevoBroadcastReceiver";

  /**
   * onReceive is final, so every action goes through this timing and cleanup path. If
   * dispatchIntent throws, the flag stays false, nothing is posted, and the exception propagates.
   * When dispatch returns false, because an end or analyzed record was missing, the timestamps and
   * cleanup are skipped as well.
   */
  @Override public final void onReceive(final Context context, final Intent intent) {
    if (intent == null) {
      return;
    }
    // The start time is taken before dispatch, and the end time after it returns, so the pair
    // brackets the time spent inside the subclass hook.
    final long startMillis = Clock.now();
    boolean shouldAddCallbackTimestamps = false;
    try {
      shouldAddCallbackTimestamps = dispatchIntent(context, intent);
    } finally {
      if (shouldAddCallbackTimestamps) {
        final long finishMillis = Clock.now();
        // The application context is captured here for the deferred LocalBroadcaster lookup in the
        // accident branch.
        final Context applicationContext = context.getApplicationContext();
        BackgroundHandler.post(
            context,
            new Runnable() {
              @Override
              public void run() {
                // The timestamps are stored on the Intent itself, and the accident branch below
                // reads them back from these extras.
                intent.putExtra("public_callback_start_timestamp_key", startMillis);
                intent.putExtra("public_callback_end_timestamp_key", finishMillis);
                // Throws NullPointerException on the background thread if SdkHolder holds no SDK
                // instance. In that case none of the cleanup below runs.
                Objects.requireNonNull((SdkCallbackManager) SdkHolder.getSdk());
                final String action = intent.getAction();
                if ("com.gallevo.sdk.drive_start".equals(action)) {
                  TripDataStore tripDataStore = TripDataStore.instance;
                  DriveStartInfo driveStartInfo = intent.getParcelableExtra("data");
                  if (driveStartInfo == null) {
                    return;
                  }
                  // The start payload carries driveId as a string, and parsing it as a long gives
                  // the key the callback store is indexed by. The end and analyzed branches
                  // receive the same key directly as a long extra.
                  long driveTimestamp = Long.parseLong(driveStartInfo.driveId);
                  if (tripDataStore != null) {
                    SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
                    if (callbackStore != null) {
                      // After the hook has run, removes the stored TRIP_START callback record for
                      // this drive. Unlike the branches below, this one uses the shared
                      // TripDataStore.instance instead of a per-driver lookup.
                      callbackStore.deleteCallback(driveTimestamp, TripEventType2.TRIP_START);
                    }
                  }
                } else if ("com.gallevo.sdk.drive_end".equals(action)) {
                  // If the extra is missing, -1 is returned and passed on unchanged as the key for
                  // both deletions.
                  long driveTimestamp = intent.getLongExtra("data", -1L);
                  String driverId = intent.getStringExtra("driver_id");
                  TripDataStore tripDataStore = TripDataStore.getInstance(driverId);
                  // Deletes the registry entry that dispatchIntent read for this drive and driver,
                  // then deletes the TRIP_END callback record from that driver's store.
                  DriveInfoRegistry.DriveInfoMap.deleteDriveInfo(
                      driveTimestamp, driverId, TripEventType2.TRIP_END);
                  if (tripDataStore != null) {
                    SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
                    if (callbackStore != null) {
                      callbackStore.deleteCallback(driveTimestamp, TripEventType2.TRIP_END);
                    }
                  }
                } else if ("com.gallevo.sdk.drive_analyzed".equals(action)) {
                  // Mirrors the drive end branch, but keyed with TRIP_ANALYZED.
                  long driveTimestamp = intent.getLongExtra("data", -1L);
                  String driverId = intent.getStringExtra("driver_id");
                  TripDataStore tripDataStore = TripDataStore.getInstance(driverId);
                  DriveInfoRegistry.DriveInfoMap.deleteDriveInfo(
                      driveTimestamp, driverId, TripEventType2.TRIP_ANALYZED);
                  if (tripDataStore != null) {
                    SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
                    if (callbackStore != null) {
                      callbackStore.deleteCallback(driveTimestamp, TripEventType2.TRIP_ANALYZED);
                    }
                  }
                } else if ("com.gallevo.sdk.accident".equals(action)) {
                  // Reads back the two timestamps put on the Intent at the top of this Runnable.
                  // The value is -1 only if an extra is absent.
                  long callbackStart =
                      intent.getLongExtra("public_callback_start_timestamp_key", -1L);
                  long callbackEnd = intent.getLongExtra("public_callback_end_timestamp_key", -1L);
                  AccidentInfo accidentInfo = intent.getParcelableExtra("data");
                  if (accidentInfo == null) {
                    return;
                  }
                  CollisionType callbackType = CollisionTypes.fromIntent(intent);
                  GallevoImpl2 gallevoImpl = GallevoImpl2.peekInstance();
                  // The debug item is saved only when a GallevoImpl2 instance exists. The latency
                  // Intent further down is sent either way.
                  if (gallevoImpl != null) {
                    DiagnosticsReporter debugDataManager = gallevoImpl.getMetricsBuilder();
                    long driveTimestamp = Long.parseLong(accidentInfo.driveId);
                    long eventTimestamp = accidentInfo.timestampMillis;
                    CollisionType type = CollisionTypes.fromIntent(intent);
                    Objects.requireNonNull(debugDataManager);
                    // Record how long the app took to handle the accident callback
                    if (type != CollisionType.UNKNOWN) {
                      // Only FIRST, SECOND and THIRD callbacks are recorded; UNKNOWN skips the
                      // debug item entirely.
                      Logger2.log("DebugDataManager", "saveAccidentCallbackDelay",
                          "Saving collision debug data for : " + driveTimestamp + ", type:"
                              + type.code);
                      // The event time is passed as both timestamps of the metadata.
                      JSONObject eventJson = DiagnosticsReporter.buildMetadata(
                          debugDataManager.driveState, eventTimestamp, eventTimestamp);
                      JSONObject delayJson = new JSONObject();
                      // A JSONException is logged, and the item is still saved with whatever
                      // fields were put before the failure.
                      try {
                        eventJson.put("subType",
                            SensorNames.SENSOR_NAMES.get(DebugDataType.CollisionCallbackDelay));
                        eventJson.put("tripTimestamp", driveTimestamp);
                        String typeName;
                        // Maps each CollisionType to its name string. The default branch throws if
                        // the enum has a constant this switch does not list.
                        switch (type) {
                          case UNKNOWN:
                            typeName = "UNKNOWN";
                            break;
                          case FIRST:
                            typeName = "FIRST";
                            break;
                          case SECOND:
                            typeName = "SECOND";
                            break;
                          case THIRD:
                            typeName = "THIRD";
                            break;
                          default:
                            throw new NoWhenBranchMatchedException();
                        }
                        delayJson.put("callbackType", typeName);
                        delayJson.put("eventTimestamp", eventTimestamp);
                        delayJson.put("appCallbackTimestamp", callbackStart);
                        delayJson.put("appCallbackReturnTimestamp", callbackEnd);
                      } catch (JSONException e) {
                        Logger2.error("DebugDataManager", "saveAccidentCallbackDelay", e,
                            "Error saving accident callback delay debug data: " + e.getMessage());
                      }
                      // Stores the metadata and delay objects together as one item under the
                      // "SdkInstrumentation" name.
                      debugDataManager.debugStore.saveItem(
                          new DebugDataStore.DebugItem("SdkInstrumentation", eventJson, delayJson));
                    }
                  }
                  long accidentTimestamp = accidentInfo.timestampMillis;
                  // Carries the callback window, the collision type code and the accident time. It
                  // is sent through the LocalBroadcaster obtained for the application context.
                  Intent latencyIntent = new Intent("collision_latency_callback_event");
                  latencyIntent.putExtra("callback_start_timestamp", callbackStart);
                  latencyIntent.putExtra("callback_end_timestamp", callbackEnd);
                  latencyIntent.putExtra("callback_type", callbackType.code);
                  latencyIntent.putExtra("event_timestamp", accidentTimestamp);
                  LocalBroadcaster.get(applicationContext).send(latencyIntent);
                }
              }
            });
      }
    }
  }

  /**
   * Returns false only when the drive end or drive analyzed record is not found. Every other
   * outcome returns true, including a null payload or an action that matches no branch, so
   * onReceive still posts its follow-up work.
   */
  private boolean dispatchIntent(Context context, Intent intent) {
    final String action = intent.getAction();

    if ("com.gallevo.sdk.drive_start".equals(action)) {
      final DriveStartInfo driveStartInfo = intent.getParcelableExtra("data");
      if (driveStartInfo != null) {
        Logger2.log(TAG, "onHandleIntent", "Invoking onDriveStart");
        onDriveStart(context, driveStartInfo);
      } else {
        // A null start payload is only logged; the method still returns true.
        Logger2.log(TAG, "onHandleIntent", "DriveStartInfo is null");
      }
    } else if ("com.gallevo.sdk.drive_end".equals(action)) {
      long driveId = intent.getLongExtra("data", -1L);
      String driverId = intent.getStringExtra("driver_id");
      // A drive end Intent carries only the drive id as a long and the driver id. The full details
      // come from DriveInfoRegistry, and the cast assumes the TRIP_END entry is an
      // EstimatedDriveInfo.
      EstimatedDriveInfo driveEndInfo = (EstimatedDriveInfo) DriveInfoRegistry.DriveInfoMap
          .getDriveInfo(driveId,
              driverId,
              TripEventType2.TRIP_END);
      if (driveEndInfo != null) {
        Logger2.log(
            TAG, "onHandleIntent", "Invoking onDriveEnd for driveId: " + driveEndInfo.driveId);
        // Before the details reach the subclass, the score is set to -1 and the event ratings and
        // tags are emptied. onDriveEnd therefore never sees a score, ratings or tags.
        driveEndInfo.score.value = -1;
        driveEndInfo.eventRatings = new DriveScore();
        driveEndInfo.tags.clear();
        onDriveEnd(context, driveEndInfo);
      } else {
        Logger2.log(TAG, "onHandleIntent", "DriveEndInfo is null");
        return false;
      }
    } else if ("com.gallevo.sdk.drive_analyzed".equals(action)) {
      long driveId = intent.getLongExtra("data", -1L);
      String driverId = intent.getStringExtra("driver_id");
      // Uses the same lookup keyed with TRIP_ANALYZED, and the record is passed to onDriveAnalyzed
      // unchanged.
      AnalyzedDriveInfo driveAnalyzedInfo = (AnalyzedDriveInfo) DriveInfoRegistry.DriveInfoMap
          .getDriveInfo(driveId,
              driverId,
              TripEventType2.TRIP_ANALYZED);
      if (driveAnalyzedInfo != null) {
        Logger2.log(TAG, "onHandleIntent",
            "Invoking onDriveAnalyzed for driveId: " + driveAnalyzedInfo.driveId);
        onDriveAnalyzed(context, driveAnalyzedInfo);
      } else {
        Logger2.log(TAG, "onHandleIntent", "DriveAnalyzedInfo is null");
        return false;
      }
    } else if ("com.gallevo.sdk.drive_resume".equals(action)) {
      final DebugDataLogger driveResumeInfo = intent.getParcelableExtra("data");
      if (driveResumeInfo != null) {
        Logger2.log(TAG, "onHandleIntent", "Invoking onDriveResume");
        onDriveResume(context, driveResumeInfo);
      } else {
        Logger2.log(TAG, "onHandleIntent", "DriveResumeInfo is null");
      }
    } else if ("com.gallevo.sdk.accident".equals(action)) {
      final AccidentInfo accidentInfo = intent.getParcelableExtra("data");
      if (accidentInfo != null) {
        CollisionType callbackType;
        // Maps the callback number to a type. For example, 1 gives FIRST and calls
        // onPotentialAccident, 2 gives SECOND and calls onAccident, and a missing key reads -1,
        // gives UNKNOWN and also calls onAccident.
        switch (intent.getIntExtra("accident_callback_key", -1)) {
          case 1:
            callbackType = CollisionType.FIRST;
            break;
          case 2:
            callbackType = CollisionType.SECOND;
            break;
          case 3:
            callbackType = CollisionType.THIRD;
            break;
          default:
            callbackType = CollisionType.UNKNOWN;
            break;
        }
        // The first callback of an accident is the potential one
        boolean isPotential = callbackType == CollisionType.FIRST;
        if (isPotential) {
          Logger2.log(TAG, "onHandleIntent", "Invoking onPotentialAccident");
          onPotentialAccident(context, accidentInfo);
        } else {
          Logger2.log(TAG, "onHandleIntent", "Invoking onAccident");
          onAccident(context, accidentInfo);
        }
      } else {
        Logger2.log(TAG, "onHandleIntent", "AccidentInfo is null");
      }
    } else if ("com.gallevo.sdk.settings".equals(action)) {
      // Each Boolean stays null when its extra is absent. The hook fires only when both are
      // present, so a broadcast with only "data" is ignored.
      Boolean appAllowedGallevoSdkToUseLocation =
          intent.hasExtra("data") ? intent.getBooleanExtra("data", false) : null;
      Boolean locationWarning =
          intent.hasExtra("warning") ? intent.getBooleanExtra("warning", false) : null;
      if (appAllowedGallevoSdkToUseLocation != null && locationWarning != null) {
        Logger2.log(TAG, "onHandleIntent", "Invoking onGallevoSettingsConfigChanged");
        onGallevoSettingsConfigChanged(context, appAllowedGallevoSdkToUseLocation,
            locationWarning);
      }
    } else if ("com.gallevo.sdk.mock_drive_start".equals(action)) {
      // Mock actions read their payload from "mock_data", log nothing, and return true even when
      // the payload is null.
      DriveStartInfo driveStartInfo = intent.getParcelableExtra("mock_data");
      if (driveStartInfo != null) {
        onDriveStart(context, driveStartInfo);
      }
    } else if ("com.gallevo.sdk.mock_potential_accident".equals(action)) {
      AccidentInfo accidentInfo = intent.getParcelableExtra("mock_data");
      if (accidentInfo != null) {
        onPotentialAccident(context, accidentInfo);
      }
    } else if ("com.gallevo.sdk.mock_accident".equals(action)) {
      AccidentInfo accidentInfo = intent.getParcelableExtra("mock_data");
      if (accidentInfo != null) {
        onAccident(context, accidentInfo);
      }
    } else if ("com.gallevo.sdk.mock_drive_end".equals(action)) {
      // fabricate the estimated drive info from the trip service
      GallevoImpl2 gallevoImpl = GallevoImpl2.peekInstance();
      // The mock end and analyzed actions act only when the current SDK instance is a
      // MockGallevoImpl. Otherwise no hook is called, and the method still returns true.
      if (gallevoImpl instanceof MockGallevoImpl) {
        MockGallevoImpl tripService = (MockGallevoImpl) gallevoImpl;
        EstimatedDriveInfo mockDriveInfo = new EstimatedDriveInfo();
        tripService.fillTripFields(mockDriveInfo);
        if (mockDriveInfo.driveType == GallevoDriveType.INVALID) {
          // reset the state if the driveType is invalid
          tripService.resetState();
        }
        // Applies the same clearing as a real drive end, so mock and real end callbacks look
        // alike. An INVALID mock drive still reaches onDriveEnd after the reset.
        mockDriveInfo.score.value = -1;
        mockDriveInfo.eventRatings = new DriveScore();
        mockDriveInfo.tags.clear();
        onDriveEnd(context, mockDriveInfo);
      }
    } else if ("com.gallevo.sdk.mock_drive_analyzed".equals(action)) {
      GallevoImpl2 gallevoImpl = GallevoImpl2.peekInstance();
      if (gallevoImpl instanceof MockGallevoImpl) {
        MockGallevoImpl tripService = (MockGallevoImpl) gallevoImpl;
        AnalyzedDriveInfo mockDriveInfo = new AnalyzedDriveInfo();
        tripService.fillTripFields(mockDriveInfo);
        // The mock state is always reset after filling, before onDriveAnalyzed runs.
        tripService.resetState();
        onDriveAnalyzed(context, mockDriveInfo);
      }
    }

    return true;
  }

  /** onDriveStart will be called when drive detector detects the start of a drive. */
  public abstract void onDriveStart(Context context, DriveStartInfo driveStartInfo);

  /** onDriveEnd will be called when drive detector detects the end of the drive. */
  public abstract void onDriveEnd(Context context, EstimatedDriveInfo driveEndInfo);

  /** onDriveAnalyzed will be called when drive analyzer sends the analyzed drive details. */
  public abstract void onDriveAnalyzed(Context context, AnalyzedDriveInfo analyzedDriveInfo);

  /** onDriveResume will be called when drive detector detects a drive resume after a stop. */
  public abstract void onDriveResume(Context context, DebugDataLogger driveResumeInfo);

  /**
   * onAccident will be called whenever the accident detector identifies a severe crashlike
   * scenario that was faced by the user.
   */
  public abstract void onAccident(Context context, AccidentInfo accidentInfo);

  /**
   * onPotentialAccident will be called when the accident detector identifies a potential crash
   * scenario, the amount of evidence (sensor data, location bumps etc.) is not sufficient
   * to deduce that it is an accident.
   */
  public void onPotentialAccident(Context context, AccidentInfo accidentInfo) {};

  /**
   * onGallevoSettingsConfigChanged will be called when Gallevo SDK settings change.
   */
  public abstract void onGallevoSettingsConfigChanged(Context context,
                                                       boolean isUseLocationEnabled,
                                                       boolean isLocationWarning);
}
