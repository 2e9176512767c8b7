package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.trip.records.TimestampedBuilder;

/**
 * A location fix from the high-frequency GPS stream (used while a trip is being decided), with the
 * same fields as GPS; stored in its own HighFreqGps table and broadcast under its own action.
 */
public class HighFreqGps extends GPS {

  public HighFreqGps() {
  }

  private HighFreqGps(Parcel in) {
    super(in);
  }

  @Override
  public String toString() {
    return "HighFreqGps" + super.toString().substring(3);
  }

  public static final Parcelable.Creator<HighFreqGps> CREATOR = new Parcelable.Creator<HighFreqGps>() {
    @Override public HighFreqGps createFromParcel(Parcel source) {
      return new HighFreqGps(source);
    }

    @Override public HighFreqGps[] newArray(int size) {
      return new HighFreqGps[size];
    }
  };

  public static class Builder extends TimestampedBuilder<HighFreqGps> {
    private final HighFreqGps gps = new HighFreqGps();

    /** A high-frequency point with the values of the given fix. */
    public Builder(GPS from) {
      gps.copyFrom(from);
    }

    @Override
    public HighFreqGps build() {
      return gps;
    }
  }
}
