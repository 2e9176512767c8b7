/*
 * Pairs a start and an end DriveState2 and makes the pair Parcelable. Each state is written as its
 * constant name and rebuilt with DriveState2.valueOf. writeToParcel and the Parcel constructor
 * must keep the same order, start then end, because the parcel is read back by position.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class EnumPair implements Parcelable {

  public DriveState2 startType;
  public DriveState2 endType;

  public EnumPair(DriveState2 startType, DriveState2 endType) {
    this.startType = startType;
    this.endType = endType;
  }

  /**
   * Unlike the parcel code, these getters do not handle null; a null state throws
   * NullPointerException.
   */
  public String getStartName() {
    return startType.name();
  }

  public String getEndName() {
    DriveState2 obj = endType;
    return obj.name();
  }

  /**
   * Android locates this Creator through the static field named CREATOR, so the name must stay as
   * it is.
   */
  public static final Creator<EnumPair> CREATOR = new Creator<EnumPair>() {
    @Override
    public EnumPair createFromParcel(Parcel in) {
      return new EnumPair(in);
    }

    @Override
    public EnumPair[] newArray(int size) {
      return new EnumPair[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero reports that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    DriveState2 driveState2 = this.startType;
    // A null state is written as a null string and is read back as null.
    dest.writeString(driveState2 == null ? null : driveState2.name());
    DriveState2 driveState22 = this.endType;
    dest.writeString(driveState22 != null ? driveState22.name() : null);
  }

  EnumPair(Parcel in) {
    String start = in.readString();
    // valueOf throws IllegalArgumentException if the written name no longer matches a constant,
    // for example after a constant is renamed.
    this.startType = start == null ? null : DriveState2.valueOf(start);
    String end = in.readString();
    this.endType = end == null ? null : DriveState2.valueOf(end);
  }
}
