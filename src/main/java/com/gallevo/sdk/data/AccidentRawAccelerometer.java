package com.gallevo.sdk.data;

/**
 * One raw accelerometer reading (m/s^2, gravity included), sampled at a high rate for collision
 * analysis; receivedAtTimestamp is when the SDK got it. A row of the AccidentRawAccelerometer table.
 */
public class AccidentRawAccelerometer extends TimestampedData {
  public double accelerationX;
  public double accelerationY;
  public double accelerationZ;
  public long receivedAtTimestamp = -1;

  @Override
  public int uploadSizeBytes() {
    return 40;
  }
}
