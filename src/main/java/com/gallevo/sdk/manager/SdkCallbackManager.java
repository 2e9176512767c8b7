/*
 * Delivers SDK events to the host app as broadcasts addressed to the app's configured intent
 * service class, and keeps drive start, end and analyzed events in a SQLite callback store so they
 * can be re-sent. Each public broadcast method returns early unless preferences name a service
 * class. Start, end and analyzed rows are written with the trip timestamp, type name and a small
 * JSON payload before the intent is sent. broadcastPendingCallbacks reads every stored row, orders
 * them by timestamp and type, and replays each one. End and analyzed rows are replayed by calling
 * broadcastDriveEnd and broadcastDriveAnalyzed again. Rows are deleted here when drive info or the
 * trip can no longer be built, and for accident rows.
 */
package com.gallevo.sdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.sim.SdkUtil;
import app.drive.event.AccidentInfo;
import app.drive.event.DebugDataLogger;
import app.drive.event.DriveStartInfo;
import app.drive.event.GeoPoint;
import app.drive.callback.DriveInfoRegistry;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.trip.records.CallbackEntry;
import app.trip.records.TripEventType2;
import app.upload.CollisionType;
import app.upload.SdkCallbackStore;
import app.upload.TripDataStore;
import app.drive.event.upload.SdkPreferences;
import app.helpers.Helpers;

import com.gallevo.sdk.AnalyzedDriveInfo;
import com.gallevo.sdk.EstimatedDriveInfo;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.GallevoImpl;
import com.gallevo.sdk.detection.GallevoImpl2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK Callback Manager handles callbacks that must be delivered to the client's app.
 */
public final class SdkCallbackManager implements DriveInfoRegistry {

  /**
   * JSON key for the start GPS point's timestamp; buildTripData writes it, and the replay reads it
   * back to look that point up again.
   */
  private final String gpsTimestampKey = "gps_timestamp";
  /**
   * JSON key for the driver id in end and analyzed rows; the replay reads it with optString, so a
   * missing key yields null.
   */
  private final String driverIdKey = "driver_id";

  /**
   * Saves a TRIP_START row, whose payload holds only the GPS timestamp, then sends drive_start.
   * The intent goes out even when the store is missing or closed, or the insert fails.
   */
  public void broadcastDriveStart(Context context, Trip trip, GPS gps) {

    if (!isConfigured(context)) return;

    GallevoImpl2 impl = GallevoImpl.getInstance(context);
    if (impl != null) {
      TripDataStore tripDataStore = impl.getCentralDataStore();
      if (tripDataStore != null) {
        SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
        if (callbackStore != null) {
          long timestamp = trip.timestamp;
          // A GPS point with timestamp 1700 gives the payload {"gps_timestamp":1700}; with a null
          // point the payload is {}.
          String callbackData = buildTripData(/* driverId */ null, gps);
          TripEventType2 type = TripEventType2.TRIP_START;
          if (callbackStore.database.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(callbackStore.timestampColumn, Long.valueOf(timestamp));
            values.put(callbackStore.typeColumn, type.name());
            values.put(callbackStore.dataColumn, callbackData);
            callbackStore.log("saveCallback",
                "Saving callback with tripTimestamp: " + timestamp + ", type: " + type.name());
            // insertWithOnConflict returns -1 on failure; with CONFLICT_REPLACE, a row that
            // clashes with a unique constraint replaces the old row instead of being rejected.
            if (callbackStore.database.insertWithOnConflict(callbackStore.tableName, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
              callbackStore.log("saveCallback", "Failed saving callback");
            }
          }
        }
      }
    }

    DriveStartInfo driveStartInfo = buildDriveStartInfo(trip, gps);

    Intent intent = new Intent("com.gallevo.sdk.drive_start");
    intent.putExtra("data", driveStartInfo);
    sendIntent(context, intent);
  }

  /**
   * Builds drive info for the trip first. If it cannot be built, the stored TRIP_END row is
   * deleted and nothing is sent. Otherwise the row is saved, the info is handed to the registry,
   * and the intent is sent, in that order.
   */
  public void broadcastDriveEnd(Context context, long timestamp, String driverId) {

    if (!this.isConfigured(context)) return;

    GallevoImpl2 impl2 = GallevoImpl.getInstance(context);
    if (impl2 != null) {

      final EstimatedDriveInfo driveInfo = new EstimatedDriveInfo();
      // A false result means the store holds nothing usable for this timestamp, and that decides
      // the skip.
      if (!SdkUtils.populateDriveInfo(impl2.getCentralDataStore(), timestamp, driveInfo)) {
        final String logMessage =
            String.format(
                "Skipping driveEnd broadcast for driverId: %s and trip timestamp: %d",
                new Object[] {driverId, timestamp});
        this.logDebug("broadcastTripEnd", logMessage);
        // Since we have skipped sending a driveEnd event, lets drop the callback entry in data
        // store
        TripDataStore tripDataStore = impl2.getCentralDataStore();
        if (tripDataStore != null) {
          SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
          if (callbackStore != null) {
            // Deleting the row keeps the replay from retrying a drive whose info can never be
            // built.
            callbackStore.deleteCallback(timestamp, TripEventType2.TRIP_END);
          }
        }
        return;
      }

      // With driver id "d1" the payload is {"driver_id":"d1"}; with a null id it is {}, and the
      // replay later passes null back in.
      String callbackData = buildTripData(driverId, /* gps */ null);

      // save locally in case we fail to broadcast it
      TripDataStore tripDataStore = impl2.getCentralDataStore();
      if (tripDataStore != null) {
        SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
        if (callbackStore != null && callbackStore.database.isOpen()) {
          ContentValues values = new ContentValues();
          values.put(callbackStore.timestampColumn, Long.valueOf(timestamp));
          values.put(callbackStore.typeColumn, TripEventType2.TRIP_END.name());
          values.put(callbackStore.dataColumn, callbackData);
          callbackStore.log("saveCallback",
              "Saving callback with tripTimestamp: " + timestamp + ", type: "
                  + TripEventType2.TRIP_END.name());
          if (callbackStore.database.insertWithOnConflict(callbackStore.tableName, null, values,
              SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
            callbackStore.log("saveCallback", "Failed saving callback");
          }
        }
      }

      // The populated info goes to the registry before the intent is sent; the intent itself
      // carries only the timestamp and the driver id.
      DriveInfoRegistry.DriveInfoMap.saveDriveInfo(
          timestamp, driverId, TripEventType2.TRIP_END, driveInfo);

      // send intent after saving
      Intent intent = new Intent("com.gallevo.sdk.drive_end");
      intent.putExtra("data", timestamp);
      intent.putExtra("driver_id", driverId);
      sendIntent(context, intent);
    }
  }

  /**
   * Follows the same steps as broadcastDriveEnd, with AnalyzedDriveInfo and the TRIP_ANALYZED row
   * type.
   */
  public void broadcastDriveAnalyzed(Context context, long timestamp, String driverId) {

    if (!this.isConfigured(context)) return;

    GallevoImpl2 impl2 = GallevoImpl.getInstance(context);
    if (impl2 != null) {
      final AnalyzedDriveInfo driveInfo = new AnalyzedDriveInfo();
      if (!SdkUtils.populateDriveInfo(impl2.getCentralDataStore(), timestamp, driveInfo)) {
        final String logMessage =
            String.format(
                "Skipping driveAnalyzed broadcast for driverId: %s and trip timestamp: %d",
                new Object[] {driverId, timestamp});
        this.logDebug("broadcastTripAnalyzed", logMessage);
        // Since we have skipped sending a driveAnalyzed event, lets drop the callback entry in data
        // store
        TripDataStore tripDataStore = impl2.getCentralDataStore();
        if (tripDataStore != null) {
          SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
          if (callbackStore != null) {
            // Removes the analyzed row so a drive without buildable info is not replayed again.
            callbackStore.deleteCallback(timestamp, TripEventType2.TRIP_ANALYZED);
          }
        }
        return;
      }

      String callbackData = buildTripData(driverId, /* gps */ null);

      // save locally in case we fail to broadcast it
      TripDataStore tripDataStore = impl2.getCentralDataStore();
      if (tripDataStore != null) {
        SdkCallbackStore callbackStore = tripDataStore.watermarkStore;
        if (callbackStore != null && callbackStore.database.isOpen()) {
          ContentValues values = new ContentValues();
          values.put(callbackStore.timestampColumn, Long.valueOf(timestamp));
          values.put(callbackStore.typeColumn, TripEventType2.TRIP_ANALYZED.name());
          values.put(callbackStore.dataColumn, callbackData);
          callbackStore.log("saveCallback",
              "Saving callback with tripTimestamp: " + timestamp + ", type: "
                  + TripEventType2.TRIP_ANALYZED.name());
          if (callbackStore.database.insertWithOnConflict(callbackStore.tableName, null, values,
              SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
            callbackStore.log("saveCallback", "Failed saving callback");
          }
        }
      }

      // The info is handed over before the drive_analyzed intent is sent, as on the end path.
      DriveInfoRegistry.DriveInfoMap.saveDriveInfo(
          timestamp, driverId, TripEventType2.TRIP_ANALYZED, driveInfo);

      // send intent after saving
      Intent intent = new Intent("com.gallevo.sdk.drive_analyzed");
      intent.putExtra("data", timestamp);
      intent.putExtra("driver_id", driverId);
      sendIntent(context, intent);
    }
  }

  /**
   * The return value of getInstance is discarded and the static sInstance is read instead, so this
   * relies on getInstance having set it. The result is true only when a service class is
   * configured.
   */
  private boolean isConfigured(Context context) {
    SdkPreferences.getInstance(context);
    SdkPreferences pref = SdkPreferences.sInstance;
    return pref.getAppIntentServiceClass() != null;
  }

  // broadcastDriveResume broadcasts the drive resume event to the registered app
  public void broadcastDriveResume(Context context, Trip trip, Event resumeEvent) {

    if (!this.isConfigured(context)) return;

    // Resume events are built from the trip and the event window, and are broadcast without being
    // saved, so broadcastPendingCallbacks never replays them. resumeEvent must not be null.
    DebugDataLogger debugDataLogger = new DebugDataLogger();
    debugDataLogger.driveId = String.valueOf(trip.timestamp);
    debugDataLogger.startTimeMillis = trip.timestamp;
    debugDataLogger.trackingId = SdkUtils.emptyToNull(trip.trackingId);
    debugDataLogger.sessionId = SdkUtils.emptyToNull(trip.sessionId);
    debugDataLogger.resumeStart = resumeEvent.timestamp;
    debugDataLogger.resumeEnd = resumeEvent.timestampEnd;
    debugDataLogger.insurancePeriod = SdkUtils.createPeriod(trip.insurancePeriod);

    Intent intent = new Intent("com.gallevo.sdk.drive_resume");
    intent.putExtra("data", debugDataLogger);
    sendIntent(context, intent);
  }

  /**
   * Accident intents are not saved here. The collision type travels as its code under
   * accident_callback_key.
   */
  public void broadcastAccident(
      Context context, AccidentInfo info, CollisionType collisionCallbackType) {

    if (!this.isConfigured(context)) return;

    Intent intent = new Intent("com.gallevo.sdk.accident");
    intent.putExtra("data", info);
    intent.putExtra("accident_callback_key", collisionCallbackType.code);
    sendIntent(context, intent);
  }

  public void broadcastSettings(Context context, boolean isLocationOn, boolean isFineLocationOn) {

    if (!this.isConfigured(context)) return;

    // The intent's data extra carries isLocationOn, and its warning extra carries
    // isFineLocationOn.
    Intent intent = new Intent("com.gallevo.sdk.settings");
    intent.putExtra("data", isLocationOn);
    intent.putExtra("warning", isFineLocationOn);
    sendIntent(context, intent);
  }

  // re-broadcasts pending callbacks that are saved but failed to broadcast.
  public void broadcastPendingCallbacks(Context context) {
    // The try block exists only to rethrow JSONException from parsing stored payloads as an
    // unchecked throw.
    try {
      if (context == null || !this.isConfigured(context)) return;

      GallevoImpl2 impl = GallevoImpl.getInstance(context);
      if (impl == null) return;

      TripDataStore tripDataStore = impl.getCentralDataStore();
      SdkCallbackStore callbackStore = tripDataStore.watermarkStore;

      // load all saved callbacks from the callback store
      List<CallbackEntry> callbacks;
      // With the database closed, the list is empty and nothing is replayed or deleted.
      if (!callbackStore.database.isOpen()) {
        callbacks = Collections.emptyList();
      } else {
        Cursor cursor = callbackStore.database.rawQuery(callbackStore.selectAllSql, null);
        try {
        // An empty table leaves the list empty, because moveToFirst is false.
        callbacks = Collections.emptyList();
        if (cursor.moveToFirst()) {
          List<CallbackEntry> loaded = new ArrayList<>();
          do {
            long timestamp = cursor.getLong(cursor.getColumnIndex(callbackStore.timestampColumn));
            String callbackType = cursor.getString(cursor.getColumnIndex(callbackStore.typeColumn));
            String data = cursor.getString(cursor.getColumnIndex(callbackStore.dataColumn));
            // valueOf throws IllegalArgumentException for a stored type name that TripEventType2
            // lacks, which ends the whole replay.
            loaded.add(new CallbackEntry(timestamp, data, TripEventType2.valueOf(callbackType)));
          } while (cursor.moveToNext());
          callbacks = loaded;
        }
        } finally {
          // The cursor is closed even when reading a row throws.
          cursor.close();
        }
      }

      // Rows are replayed in the order sortedWith produces from the timestamp and type selectors,
      // not in cursor order.
      for (CallbackEntry callback : kotlin.collections.CollectionsKt.sortedWith(callbacks,
          u2.d.i0.a.q(CallbackTimestampSelector.INSTANCE, CallbackTypeSelector.INSTANCE))) {
        logDebug(
            "broadcastPendingCallbacks",
            Helpers.newBuilder("broadcasting pending callback: Type: ")
                .append(callback.type)
                .append(", id: ")
                .append(callback.timestamp)
                .toString());

        switch (callback.type) {
          // Row types without a case are left in the store untouched.
          default:
            break;
          // Rebuilds the start info from the stored PartialTrip. If that trip is gone, the row is
          // deleted and nothing is sent. A row that is re-sent stays in the store.
          case TRIP_START:
            DriveStartInfo info = null;
            JSONObject tripData = new JSONObject(callback.data);
            Trip trip =
                GallevoImpl.peekInstance()
                    .getCentralDataStore()
                    .getDataPoint(PartialTrip.class, callback.timestamp);
            if (trip != null) {
              GPS gps = null;
              if (tripData.has(this.gpsTimestampKey)) {
                // The payload's GPS timestamp is parsed as a long. If no GPS point is found for
                // it, the info is built without a start location.
                long gpsTimestamp = Long.parseLong(tripData.getString(this.gpsTimestampKey));
                gps =
                    GallevoImpl.peekInstance().getCentralDataStore().getDataPoint(GPS.class, gpsTimestamp);
              }
              info = buildDriveStartInfo(trip, gps);
            }
            Intent intent = null;
            if (info != null) {
              intent = new Intent("com.gallevo.sdk.drive_start");
              intent.putExtra("data", info);
            }
            if (intent != null) {
              sendIntent(context, intent);
            } else {
              logDebug("broadcastPendingCallbacks", "failed to build intent, skipping broadcast");
              callbackStore.deleteCallback(callback.timestamp, callback.type);
            }
            break;
          case ACCIDENT:
            // Accident rows are dropped without any broadcast.
            callbackStore.deleteCallback(callback.timestamp, TripEventType2.ACCIDENT);
            break;
          case TRIP_END:
            // Re-entering broadcastDriveEnd either rewrites this row through the replace insert
            // and sends again, or deletes it when drive info cannot be built.
            broadcastDriveEnd(
                context, callback.timestamp, new JSONObject(callback.data).optString(driverIdKey, null));
            break;
          case TRIP_ANALYZED:
            broadcastDriveAnalyzed(
                context, callback.timestamp, new JSONObject(callback.data).optString(driverIdKey, null));
            break;
        }
      }
    } catch (JSONException jse) {
      // sneakyThrow always throws, so the throw here only satisfies the compiler; the original
      // JSONException propagates.
      throw sneakyThrow(jse);
    }
  }

  /**
   * setClass makes the broadcast explicit, so only the configured service class receives it. A
   * null intent or a missing class sends nothing.
   */
  private void sendIntent(Context context, Intent intent) {
    if (intent != null) {
      SdkPreferences.getInstance(context);
      SdkPreferences pref = SdkPreferences.sInstance;
      Class<?> intentServiceClass = pref.getAppIntentServiceClass();
      if (intentServiceClass != null) {
        intent.setClass(context, intentServiceClass);
        context.sendBroadcast(intent);
      }
    }
  }

  /**
   * The drive id is the decimal string of the trip timestamp, so timestamp 1234 gives "1234".
   * Empty tracking and session ids become null, and the start location uses smoothed coordinates
   * only when a GPS point is given.
   */
  private DriveStartInfo buildDriveStartInfo(Trip trip, GPS gps) {
    DriveStartInfo driveStartInfo = new DriveStartInfo();
    driveStartInfo.driveId = String.valueOf(trip.timestamp);
    driveStartInfo.startTimeMillis = trip.timestamp;
    driveStartInfo.trackingId = SdkUtils.emptyToNull(trip.trackingId);
    driveStartInfo.sessionId = SdkUtils.emptyToNull(trip.sessionId);
    driveStartInfo.insurancePeriod = SdkUtils.createPeriod(trip.insurancePeriod);
    if (gps != null) {
      driveStartInfo.startLocation = new GeoPoint(gps.smoothedLatitude, gps.smoothedLongitude);
    }
    return driveStartInfo;
  }

  /**
   * Omits null fields, so payloads range from {} to both keys.
   */
  private String buildTripData(String driverId, GPS gps) {
    try {
      JSONObject tripData = new JSONObject();
      if (driverId != null) {
        tripData.put(driverIdKey, driverId);
      }
      if (gps != null) {
        tripData.put(gpsTimestampKey, gps.timestamp);
      }
      String tripDataString = tripData.toString();
      return tripDataString;
    } catch (JSONException jse) {
      throw sneakyThrow(jse);
    }
  }

  private void logDebug(String content, String message) {
    // The fixed tag groups all log lines; the first argument names the calling method.
    Logger2.log("SdkCallbackManager", content, message);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original checked exception is
    // thrown as is, without wrapping.
    throw (T) thrown;
  }
}
