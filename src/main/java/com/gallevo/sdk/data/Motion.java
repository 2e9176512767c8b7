package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.trip.records.TimestampedBuilder;

/**
 * One motion sample from the phone's sensors: orientation (pitch, roll, yaw in radians), the
 * rotation quaternion, acceleration in the inertial frame, gyroscope rates and whether something
 * is near the screen. Broadcast to the detectors as a parcel and stored in the data store by its
 * fields.
 */
public class Motion extends TimestampedData implements Parcelable {
  public double pitch;
  public double roll;
  public double yaw;
  public double quaternionX;
  public double quaternionY;
  public double quaternionZ;
  public double quaternionW;
  public double accelerationX;
  public double accelerationY;
  public double accelerationZ;
  public double gyroscopeX;
  public double gyroscopeY;
  public double gyroscopeZ;
  public boolean proximity;
  public long receivedAtTimestamp = -1;

  public Motion() {
  }

  private Motion(Parcel in) {
    timestamp = in.readLong();
    pitch = in.readDouble();
    roll = in.readDouble();
    yaw = in.readDouble();
    quaternionX = in.readDouble();
    quaternionY = in.readDouble();
    quaternionZ = in.readDouble();
    quaternionW = in.readDouble();
    accelerationX = in.readDouble();
    accelerationY = in.readDouble();
    accelerationZ = in.readDouble();
    gyroscopeX = in.readDouble();
    gyroscopeY = in.readDouble();
    gyroscopeZ = in.readDouble();
    proximity = in.readInt() != 0;
    receivedAtTimestamp = in.readLong();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeDouble(pitch);
    dest.writeDouble(roll);
    dest.writeDouble(yaw);
    dest.writeDouble(quaternionX);
    dest.writeDouble(quaternionY);
    dest.writeDouble(quaternionZ);
    dest.writeDouble(quaternionW);
    dest.writeDouble(accelerationX);
    dest.writeDouble(accelerationY);
    dest.writeDouble(accelerationZ);
    dest.writeDouble(gyroscopeX);
    dest.writeDouble(gyroscopeY);
    dest.writeDouble(gyroscopeZ);
    dest.writeInt(proximity ? 1 : 0);
    dest.writeLong(receivedAtTimestamp);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "Motion{ts=" + timestamp + ", pitch=" + pitch + ", roll=" + roll + ", yaw=" + yaw
        + ", acc=" + accelerationX + "/" + accelerationY + "/" + accelerationZ + "}";
  }

  public static final Parcelable.Creator<Motion> CREATOR = new Parcelable.Creator<Motion>() {
    @Override public Motion createFromParcel(Parcel source) {
      return new Motion(source);
    }

    @Override public Motion[] newArray(int size) {
      return new Motion[size];
    }
  };

  public static class Builder extends TimestampedBuilder<Motion> {
    private final Motion motion = new Motion();

    public Builder() {
    }

    /** Starts from a copy of the given sample. */
    public Builder(Motion from) {
      motion.timestamp = from.timestamp;
      motion.pitch = from.pitch;
      motion.roll = from.roll;
      motion.yaw = from.yaw;
      motion.quaternionX = from.quaternionX;
      motion.quaternionY = from.quaternionY;
      motion.quaternionZ = from.quaternionZ;
      motion.quaternionW = from.quaternionW;
      motion.accelerationX = from.accelerationX;
      motion.accelerationY = from.accelerationY;
      motion.accelerationZ = from.accelerationZ;
      motion.gyroscopeX = from.gyroscopeX;
      motion.gyroscopeY = from.gyroscopeY;
      motion.gyroscopeZ = from.gyroscopeZ;
      motion.proximity = from.proximity;
      motion.receivedAtTimestamp = from.receivedAtTimestamp;
    }

    public Builder setPitch(double pitch) { motion.pitch = pitch; return this; }
    public Builder setRoll(double roll) { motion.roll = roll; return this; }
    public Builder setYaw(double yaw) { motion.yaw = yaw; return this; }
    public Builder setQuaternionX(double x) { motion.quaternionX = x; return this; }
    public Builder setQuaternionY(double y) { motion.quaternionY = y; return this; }
    public Builder setQuaternionZ(double z) { motion.quaternionZ = z; return this; }
    public Builder setQuaternionW(double w) { motion.quaternionW = w; return this; }
    public Builder setAccelerationX(double x) { motion.accelerationX = x; return this; }
    public Builder setAccelerationY(double y) { motion.accelerationY = y; return this; }
    public Builder setAccelerationZ(double z) { motion.accelerationZ = z; return this; }
    public Builder setGyroscopeX(double x) { motion.gyroscopeX = x; return this; }
    public Builder setGyroscopeY(double y) { motion.gyroscopeY = y; return this; }
    public Builder setGyroscopeZ(double z) { motion.gyroscopeZ = z; return this; }
    public Builder setProximity(boolean proximity) { motion.proximity = proximity; return this; }
    public Builder setReceivedAtTimestamp(long ts) { motion.receivedAtTimestamp = ts; return this; }

    /** A new sample with the values set so far; the builder keeps them for the next one. */
    @Override
    public Motion build() {
      return new Builder(motion).motion;
    }
  }
}
