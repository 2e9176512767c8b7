/*
 * Records how long collision callbacks took and keeps the figures in one JSON object that mirrors
 * a file in the SDK directory. The constructor loads that file, or writes an empty object when it
 * is absent. handleIntent turns each callback intent into two delays, appendLatency adds them to a
 * pair of arrays in dataJson, and the whole object is written back. toJson hands over what the
 * file held and then empties both the file and memory, while reset deletes the file instead of
 * rewriting it.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.helpers.Helpers;
import app.upload.CollisionType;
import app.upload.TagSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.Charsets;

/**
 * Appends callback delays to paired JSON arrays per callback kind. After every recorded event the
 * whole object is rewritten to "gallevo_collision_callback_delay".
 */
public final class CollisionCallbackLatencyGenerator extends TagSource {
  private final Context context;
  private JSONObject dataJson;

  /**
   * Replaces the in-memory object with an empty one and writes it out. Write failures are logged,
   * not thrown, so the caller carries on with the empty in-memory object even if the file still
   * holds older data.
   */
  private final void resetFile() {
    dataJson = new JSONObject();
    try {
      SdkUtils.writeToFile(context, "gallevo_collision_callback_delay",
          dataJson.toString().getBytes(Charsets.UTF_8));
    } catch (FileNotFoundException e) {
      Logger2.error("CollisionCallbackLatencyMetricGenerator", "writeToFile",
          Helpers.newBuilder("Error opening metric file: ").append(e.getMessage())
              .toString());
    } catch (IOException e) {
      Logger2.error("CollisionCallbackLatencyMetricGenerator", "writeToFile",
          Helpers.newBuilder("Unable to close metric output stream: ")
              .append(e.getMessage()).toString());
    }
  }

  @Override
  public void handleIntent(Intent intent) {
    // Any other action is ignored; the match is case-sensitive, and a null action does not match.
    if (kotlin.text.StringsKt.equals(intent.getAction(), "collision_latency_callback_event", false)) {
      // Missing extras default to -1 and the delays are still computed from them; for example, a
      // missing event_timestamp with a start of 1250 gives a callback delay of 1251.
      long eventTimestamp = intent.getLongExtra("event_timestamp", -1L);
      long callbackStartTimestamp = intent.getLongExtra("callback_start_timestamp", -1L);
      long callbackEndTimestamp = intent.getLongExtra("callback_end_timestamp", -1L);
      long rawCallbackType = intent.getIntExtra("callback_type", -1);
      CollisionType collisionType;
      // Values outside 0 to 3, including the -1 default, fall to the default branch.
      switch ((int) rawCallbackType) {
        case 0:
          collisionType = CollisionType.UNKNOWN;
          break;
        case 1:
          collisionType = CollisionType.FIRST;
          break;
        case 2:
          collisionType = CollisionType.SECOND;
          break;
        case 3:
          collisionType = CollisionType.THIRD;
          break;
        default:
          collisionType = CollisionType.UNKNOWN;
      }
      // Example: event 1000, start 1250 and end 1400 give a callback delay of 250 and an app
      // processing delay of 150.
      long callbackDelay = callbackStartTimestamp - eventTimestamp;
      long callbackAppProcessingDelay = callbackEndTimestamp - callbackStartTimestamp;
      int ordinal = collisionType.ordinal();
      // Unknown callback types are not recorded
      if (ordinal != 0) {
        // Ordinal 1 fills the intermediate pair of arrays; ordinals 2 and 3 share the final pair,
        // so their delays are not told apart afterwards.
        switch (ordinal) {
          case 1:
            appendLatency("intermediate_callback_delay",
                "intermediate_callback_app_processing_delay", callbackDelay,
                callbackAppProcessingDelay);
            break;
          case 2:
          case 3:
            appendLatency("final_callback_delay", "final_callback_app_processing_delay",
                callbackDelay, callbackAppProcessingDelay);
        }
        // The file is rewritten on every recorded event. A failed write leaves handleIntent as the
        // original IOException, unlike resetFile, which only logs.
        try {
          SdkUtils.writeToFile(context, "gallevo_collision_callback_delay",
              dataJson.toString().getBytes(Charsets.UTF_8));
        } catch (IOException e) {
          throw rethrow(e);
        }
      }
    }
  }

  @Override
  public JSONObject toJson() {
    // The snapshot comes from disk, not from dataJson, and is taken before resetFile, so the next
    // call reports only events recorded after this one.
    JSONObject data = SdkUtils.readJsonFromFile(context, "gallevo_collision_callback_delay");
    this.resetFile();
    return data;
  }

  @Override
  public List<String> getTags() {
    return u2.d.i0.a.R("collision_latency_callback_event");
  }

  @Override
  public MetricType getDataSource() {
    return MetricType.CollisionCallbackLatency;
  }

  @Override
  public void reset() {
    dataJson = new JSONObject();
    // delete returns false both when removal fails and when the file never existed; either case is
    // only logged at info level.
    File toDelete = new File(SdkUtils.getSdkDirectory(context), "gallevo_collision_callback_delay");
    // dataJson is emptied as well, so the next recorded event starts from an empty object.
    if (!toDelete.delete()) {
      Logger2.info("CollisionCallbackLatencyMetricGenerator",
          "deleteMetricFile", Helpers.newBuilder("Unable to delete file: ")
              .append(toDelete.getName()).toString());
    }
  }

  /**
   * The delay and processing arrays are appended together, so index i in one belongs with index i
   * in the other. Only the delay key is checked; when it is present the processing key must be
   * present too, or getJSONArray throws and the exception is rethrown unchecked. JSONArray.put
   * returns the same array, so the outer put stores the array it just grew.
   */
  private final void appendLatency(String callbackDelayKey, String callbackAppProcessingDelayKey,
                                   long callbackDelayToAppend,
                                   long callbackAppProcessingDelayToAppend) {
    try {
      if (dataJson.has(callbackDelayKey)) {
        dataJson.put(callbackDelayKey,
            dataJson.getJSONArray(callbackDelayKey)
                .put(callbackDelayToAppend));
        dataJson.put(callbackAppProcessingDelayKey,
            dataJson.getJSONArray(callbackAppProcessingDelayKey)
                .put(callbackAppProcessingDelayToAppend));
      } else {
        dataJson.put(callbackDelayKey,
            (new JSONArray().put(callbackDelayToAppend)));
        dataJson.put(callbackAppProcessingDelayKey,
            (new JSONArray().put(callbackAppProcessingDelayToAppend)));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so the compiler asks for no handler,
    // while the erased cast lets the original exception through unchanged; callers write throw
    // rethrow(...) so the compiler sees that path end.
    throw (T) thrown;
  }

  public CollisionCallbackLatencyGenerator(Context context) {
    super();
    this.context = context;
    // A missing file is created empty; an existing file that reads back as null also gives an
    // empty object, but the file itself is left as it is.
    File dataFile = new File(SdkUtils.getSdkDirectory(context), "gallevo_collision_callback_delay");
    if (!dataFile.exists()) {
      resetFile();
    } else {
      JSONObject data = SdkUtils.readJsonFromFile(context, "gallevo_collision_callback_delay");
      dataJson = data != null ? data : new JSONObject();
    }
  }
}
