package com.gallevo.sdk.data;

import app.trip.records.TimestampedBuilder;

/**
 * One location fix: the raw values from the location provider and, once the speed estimator has
 * seen it, the estimated speed (m/s) and smoothed position. Stored in the data store by its fields.
 */
public class GPS extends TimestampedData {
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
