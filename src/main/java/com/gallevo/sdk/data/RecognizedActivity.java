package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import b.l.a.b.i.b_2;

import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity-recognition result: the detected activities with their confidences, kept in
 * activity as "type:confidence" pairs joined by commas (types as in DetectedActivity, e.g.
 * "0:92,3:5"), generatedAtTimestamp the time the recogniser produced it and timestamp the time it
 * was received. A row of the data store's RecognizedActivity table and broadcast as a parcel.
 */
public class RecognizedActivity extends TimestampedData implements Parcelable {
  public String activity;
  public long generatedAtTimestamp;

  public RecognizedActivity() {
  }

  /** A result from the given detected activities. */
  public RecognizedActivity(long timestamp, long generatedAtTimestamp, List<? extends DetectedActivity> activities) {
    this.timestamp = timestamp;
    this.generatedAtTimestamp = generatedAtTimestamp;
    StringBuilder sb = new StringBuilder();
    for (DetectedActivity a : activities) {
      if (sb.length() > 0) {
        sb.append(',');
      }
      sb.append(a.getType()).append(':').append(a.getConfidence());
    }
    this.activity = sb.toString();
  }

  private RecognizedActivity(Parcel in) {
    timestamp = in.readLong();
    activity = in.readString();
    generatedAtTimestamp = in.readLong();
  }

  /** The detected activities in activity, in their stored order; an unreadable pair is skipped. */
  public List<b_2> getActivities() {
    List<b_2> list = new ArrayList<>();
    if (activity == null || activity.isEmpty()) {
      return list;
    }
    for (String pair : activity.split(",")) {
      String[] parts = pair.trim().split(":");
      if (parts.length != 2) {
        continue;
      }
      try {
        list.add(new b_2(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())));
      } catch (NumberFormatException ignored) {
      }
    }
    return list;
  }

  /** The activity with the highest confidence, or UNKNOWN at 0 when none is stored. */
  public b_2 getMostProbableActivity() {
    b_2 best = null;
    for (b_2 a : getActivities()) {
      if (best == null || a.getConfidence() > best.getConfidence()) {
        best = a;
      }
    }
    return best != null ? best : new b_2(DetectedActivity.UNKNOWN, 0);
  }

  /** Confidence (0-100) of the given activity type, 0 when it was not detected. */
  public int getConfidence(int type) {
    for (b_2 a : getActivities()) {
      if (a.getType() == type) {
        return a.getConfidence();
      }
    }
    return 0;
  }

  public int getInVehicleConfidence() {
    return getConfidence(DetectedActivity.IN_VEHICLE);
  }

  public int getTiltingConfidence() {
    return getConfidence(DetectedActivity.TILTING);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeString(activity);
    dest.writeLong(generatedAtTimestamp);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "RecognizedActivity{ts=" + timestamp + ", generatedAt=" + generatedAtTimestamp
        + ", activity=" + activity + "}";
  }

  public static final Parcelable.Creator<RecognizedActivity> CREATOR =
      new Parcelable.Creator<RecognizedActivity>() {
        @Override public RecognizedActivity createFromParcel(Parcel source) {
          return new RecognizedActivity(source);
        }

        @Override public RecognizedActivity[] newArray(int size) {
          return new RecognizedActivity[size];
        }
      };
}
