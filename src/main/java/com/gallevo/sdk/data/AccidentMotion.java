package com.gallevo.sdk.data;

import app.trip.records.TimestampedBuilder;

/**
 * The phone's orientation (roll, pitch, yaw in radians) at one instant, sampled at a high rate for
 * collision analysis; receivedAtTimestamp is when the SDK got it. A row of the AccidentMotion table.
 */
public class AccidentMotion extends TimestampedData {
  public double roll;
  public double pitch;
  public double yaw;
  public long receivedAtTimestamp = -1;

  @Override
  public int uploadSizeBytes() {
    return 40;
  }

  public static class Builder extends TimestampedBuilder<AccidentMotion> {
    private final AccidentMotion motion = new AccidentMotion();

    public Builder() {
    }

    /** Starts from a copy of the given sample. */
    public Builder(AccidentMotion from) {
      motion.timestamp = from.timestamp;
      motion.roll = from.roll;
      motion.pitch = from.pitch;
      motion.yaw = from.yaw;
      motion.receivedAtTimestamp = from.receivedAtTimestamp;
    }

    public Builder setTimestamp(long timestamp) { motion.timestamp = timestamp; return this; }
    public Builder setRoll(double roll) { motion.roll = roll; return this; }
    public Builder setPitch(double pitch) { motion.pitch = pitch; return this; }
    public Builder setYaw(double yaw) { motion.yaw = yaw; return this; }
    public Builder setReceivedAtTimestamp(long ts) { motion.receivedAtTimestamp = ts; return this; }

    /** A new sample with the values set so far. */
    @Override
    public AccidentMotion build() {
      return new Builder(motion).motion;
    }
  }
}
