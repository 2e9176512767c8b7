package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.trip.records.TimestampedBuilder;

/**
 * One location fix: the raw values from the location provider and, once the speed estimator has
 * seen it, the estimated speed (m/s) and smoothed position. Stored in the data store by its fields
 * and broadcast to the detectors as a parcel.
 */
public class GPS extends TimestampedData implements Parcelable {
  public double latitude;
  public double longitude;
  public double altitude;
  public int course;
  public double horizontalAccuracy;
  public double rawSpeed;
  public double estimatedSpeed;
  public double smoothedLatitude;
  public double smoothedLongitude;
  public long receivedAtTimestamp = -1;

  public GPS() {
  }

  protected GPS(Parcel in) {
    timestamp = in.readLong();
    latitude = in.readDouble();
    longitude = in.readDouble();
    altitude = in.readDouble();
    course = in.readInt();
    horizontalAccuracy = in.readDouble();
    rawSpeed = in.readDouble();
    estimatedSpeed = in.readDouble();
    smoothedLatitude = in.readDouble();
    smoothedLongitude = in.readDouble();
    receivedAtTimestamp = in.readLong();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeDouble(altitude);
    dest.writeInt(course);
    dest.writeDouble(horizontalAccuracy);
    dest.writeDouble(rawSpeed);
    dest.writeDouble(estimatedSpeed);
    dest.writeDouble(smoothedLatitude);
    dest.writeDouble(smoothedLongitude);
    dest.writeLong(receivedAtTimestamp);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<GPS> CREATOR = new Parcelable.Creator<GPS>() {
    @Override public GPS createFromParcel(Parcel source) {
      return new GPS(source);
    }

    @Override public GPS[] newArray(int size) {
      return new GPS[size];
    }
  };

  /** Copies every field of the given fix into this one. */
  protected void copyFrom(GPS from) {
    timestamp = from.timestamp;
    latitude = from.latitude;
    longitude = from.longitude;
    altitude = from.altitude;
    course = from.course;
    horizontalAccuracy = from.horizontalAccuracy;
    rawSpeed = from.rawSpeed;
    estimatedSpeed = from.estimatedSpeed;
    smoothedLatitude = from.smoothedLatitude;
    smoothedLongitude = from.smoothedLongitude;
    receivedAtTimestamp = from.receivedAtTimestamp;
  }

  @Override
  public int uploadSizeBytes() {
    return 76;
  }

  @Override
  public String toString() {
    return "GPS{ts=" + timestamp + ", lat=" + latitude + ", lon=" + longitude + ", acc="
        + horizontalAccuracy + ", speed=" + rawSpeed + "/" + estimatedSpeed + "}";
  }

  public static class Builder extends TimestampedBuilder<GPS> {
    private final GPS gps = new GPS();

    public Builder() {
    }

    /** Starts from a copy of the given fix. */
    public Builder(GPS from) {
      gps.timestamp = from.timestamp;
      gps.latitude = from.latitude;
      gps.longitude = from.longitude;
      gps.altitude = from.altitude;
      gps.course = from.course;
      gps.horizontalAccuracy = from.horizontalAccuracy;
      gps.rawSpeed = from.rawSpeed;
      gps.estimatedSpeed = from.estimatedSpeed;
      gps.smoothedLatitude = from.smoothedLatitude;
      gps.smoothedLongitude = from.smoothedLongitude;
      gps.receivedAtTimestamp = from.receivedAtTimestamp;
    }

    public Builder setTimestamp(long timestamp) { gps.timestamp = timestamp; return this; }
    public Builder setLatitude(double latitude) { gps.latitude = latitude; return this; }
    public Builder setLongitude(double longitude) { gps.longitude = longitude; return this; }
    public Builder setAltitude(double altitude) { gps.altitude = altitude; return this; }
    public Builder setCourse(int course) { gps.course = course; return this; }
    public Builder setHorizontalAccuracy(double accuracy) { gps.horizontalAccuracy = accuracy; return this; }
    public Builder setReceivedAtTimestamp(long ts) { gps.receivedAtTimestamp = ts; return this; }
    public Builder setRawSpeed(double rawSpeed) { gps.rawSpeed = rawSpeed; return this; }
    public Builder setEstimatedSpeed(double speed) { gps.estimatedSpeed = speed; return this; }
    public Builder setSmoothedLatitude(double latitude) { gps.smoothedLatitude = latitude; return this; }
    public Builder setSmoothedLongitude(double longitude) { gps.smoothedLongitude = longitude; return this; }

    @Override
    public GPS build() {
      return gps;
    }
  }
}
