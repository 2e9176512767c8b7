package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.trip.records.TimestampedBuilder;

/**
 * One touch on the phone's screen during a drive: when it happened, the display rotation (angle, in
 * degrees) and whether it was inside the host app (inApp). A row of the PhoneScreenTap table and
 * broadcast to the detectors as a parcel.
 */
public class PhoneScreenTap extends TimestampedData implements Parcelable {
  public int angle;
  public boolean inApp;

  public PhoneScreenTap() {
  }

  private PhoneScreenTap(Parcel in) {
    timestamp = in.readLong();
    angle = in.readInt();
    inApp = in.readInt() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeInt(angle);
    dest.writeInt(inApp ? 1 : 0);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public int uploadSizeBytes() {
    return 16;
  }

  @Override
  public String toString() {
    return "PhoneScreenTap{ts=" + timestamp + ", angle=" + angle + ", inApp=" + inApp + "}";
  }

  public static final Parcelable.Creator<PhoneScreenTap> CREATOR = new Parcelable.Creator<PhoneScreenTap>() {
    @Override public PhoneScreenTap createFromParcel(Parcel source) {
      return new PhoneScreenTap(source);
    }

    @Override public PhoneScreenTap[] newArray(int size) {
      return new PhoneScreenTap[size];
    }
  };

  public static class Builder extends TimestampedBuilder<PhoneScreenTap> {
    private final PhoneScreenTap tap = new PhoneScreenTap();

    public Builder setTimestamp(long timestamp) { tap.timestamp = timestamp; return this; }
    public Builder setAngle(int angle) { tap.angle = angle; return this; }
    public Builder setInApp(boolean inApp) { tap.inApp = inApp; return this; }

    @Override
    public PhoneScreenTap build() {
      return tap;
    }
  }
}
