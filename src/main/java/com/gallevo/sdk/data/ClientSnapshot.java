package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.DataType;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's upload state, one row of the data store's ClientSnapshot table: for each data type
 * the upload watermark (newest timestamp uploaded, column &lt;type&gt;Watermark) and the newest timestamp
 * saved when it was uploaded (&lt;type&gt;MaxSavedTimestamp), plus the watermarks of event-data uploads
 * (blocks of data around events) per type as JSON in eventDataWatermarkJSON.
 */
public class ClientSnapshot extends TimestampedData {
  public long tripWatermark;
  public long tripMaxSavedTimestamp;
  public long eventWatermark;
  public long eventMaxSavedTimestamp;
  public long batteryWatermark;
  public long batteryMaxSavedTimestamp;
  public long motionWatermark;
  public long motionMaxSavedTimestamp;
  public long gpsWatermark;
  public long gpsMaxSavedTimestamp;
  public long geoFenceWatermark;
  public long geoFenceMaxSavedTimestamp;
  public long driverWatermark;
  public long driverMaxSavedTimestamp;
  public long recognizedActivityWatermark;
  public long recognizedActivityMaxSavedTimestamp;
  public long clientApplicationSettingsWatermark;
  public long clientApplicationSettingsMaxSavedTimestamp;
  public long accidentMotionWatermark;
  public long accidentMotionMaxSavedTimestamp;
  public long rawAccelerometerWatermark;
  public long rawAccelerometerMaxSavedTimestamp;
  public long rawGravityWatermark;
  public long rawGravityMaxSavedTimestamp;
  public long accidentRawAccelerometerWatermark;
  public long accidentRawAccelerometerMaxSavedTimestamp;
  public long accidentRawGravityWatermark;
  public long accidentRawGravityMaxSavedTimestamp;
  public long sdkLogWatermark;
  public long sdkLogMaxSavedTimestamp;
  public long tripSummaryWatermark;
  public long tripSummaryMaxSavedTimestamp;
  public long accidentSummaryWatermark;
  public long accidentSummaryMaxSavedTimestamp;
  public long speedBandWatermark;
  public long speedBandMaxSavedTimestamp;
  public long sdkMetricWatermark;
  public long sdkMetricMaxSavedTimestamp;
  public long tripFeedbackWatermark;
  public long tripFeedbackMaxSavedTimestamp;
  public long eventFeedbackWatermark;
  public long eventFeedbackMaxSavedTimestamp;
  public long speedLimitQueryPointWatermark;
  public long speedLimitQueryPointMaxSavedTimestamp;
  public long fareWatermark;
  public long fareMaxSavedTimestamp;
  public long tripTrailPointWatermark;
  public long tripTrailPointMaxSavedTimestamp;
  public long insurancePeriodEventWatermark;
  public long insurancePeriodEventMaxSavedTimestamp;
  public long phoneScreenTapWatermark;
  public long phoneScreenTapMaxSavedTimestamp;
  public long cpuDataWatermark;
  public long cpuDataMaxSavedTimestamp;
  public long barometerWatermark;
  public long barometerMaxSavedTimestamp;
  public long processedDebugDataWatermark;
  public long processedDebugDataMaxSavedTimestamp;
  public long sdkHealthWatermark;
  public long sdkHealthMaxSavedTimestamp;
  public String eventDataWatermarkJSON;

  /** The column prefix of a data type: its name with the leading capitals in lower case (GPS: gps). */
  private static String prefix(DataType type) {
    String name = type.name();
    int upper = 0;
    while (upper < name.length() && Character.isUpperCase(name.charAt(upper))) {
      upper++;
    }
    if (upper > 1 && upper < name.length()) {
      upper--;
    }
    return name.substring(0, upper).toLowerCase() + name.substring(upper);
  }

  private long read(DataType type, String suffix) {
    if (type == null) {
      return 0L;
    }
    try {
      Field field = ClientSnapshot.class.getField(prefix(type) + suffix);
      return field.getLong(this);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      return 0L;
    }
  }

  private void write(DataType type, String suffix, long value) {
    if (type == null) {
      return;
    }
    try {
      Field field = ClientSnapshot.class.getField(prefix(type) + suffix);
      field.setLong(this, value);
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
      // a type without upload state (the snapshot itself) keeps none
    }
  }

  public long getUploadWatermark(DataType type) {
    return read(type, "Watermark");
  }

  public void setUploadWatermark(DataType type, long watermark) {
    write(type, "Watermark", watermark);
  }

  public long getMaxSavedTimestamp(DataType type) {
    return read(type, "MaxSavedTimestamp");
  }

  public void setMaxSavedTimestamp(DataType type, long timestamp) {
    write(type, "MaxSavedTimestamp", timestamp);
  }

  private JSONObject eventDataWatermarks() {
    if (eventDataWatermarkJSON != null) {
      try {
        return new JSONObject(eventDataWatermarkJSON);
      } catch (JSONException ignored) {
      }
    }
    return new JSONObject();
  }

  /** The newest timestamp uploaded as event data of the given type, 0 when none was. */
  public long getEventDataUploadWatermark(DataType type) {
    return type == null ? 0L : eventDataWatermarks().optLong(type.name(), 0L);
  }

  public void setEventDataUploadWatermark(DataType type, long watermark) {
    if (type == null) {
      return;
    }
    JSONObject json = eventDataWatermarks();
    try {
      json.put(type.name(), watermark);
    } catch (JSONException ignored) {
    }
    eventDataWatermarkJSON = json.toString();
  }
}
