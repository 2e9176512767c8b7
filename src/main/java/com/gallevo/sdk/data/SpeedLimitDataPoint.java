package com.gallevo.sdk.data;

/**
 * The speed-limit data fetched from the server for one trip (timestamp = the trip's start), kept
 * as the server's bytes for the trip's replay and summary upload. A row of the SpeedLimitDataPoint
 * table.
 */
public class SpeedLimitDataPoint extends TimestampedData {
  public byte[] speedLimitData;

  public SpeedLimitDataPoint() {
  }

  public SpeedLimitDataPoint(long timestamp, byte[] speedLimitData) {
    this.timestamp = timestamp;
    this.speedLimitData = speedLimitData;
  }

  @Override
  public int uploadSizeBytes() {
    return 8 + (speedLimitData == null ? 0 : speedLimitData.length);
  }
}
