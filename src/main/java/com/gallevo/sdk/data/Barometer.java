package com.gallevo.sdk.data;

/**
 * One air-pressure reading (hPa) from the phone's barometer, kept for collision analysis;
 * receivedAtTimestamp is when the SDK got it. A row of the Barometer table.
 */
public class Barometer extends TimestampedData {
  public double pressure;
  public long receivedAtTimestamp = -1;

  @Override
  public int uploadSizeBytes() {
    return 24;
  }
}
