/*
 * Holds the facts about a drive's start: its id, start time, an optional nearby location, tracking
 * and session ids, and an optional insurance period. It can be written to and read back from an
 * Android Parcel, so a broadcast Intent can deliver it to a receiver. Equality, hashing, toString
 * and the parcel round trip all cover the same six fields, so an instance that survives a write
 * and read compares equal to the original.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

/** Class containing drive info for drive start callback. */
public class DriveStartInfo implements Parcelable {

  /** driveId: unique identifier for the drive */
  public String driveId;
  /** start timestamp of the drive */
  public long startTimeMillis;
  /** location close to when the drive started. This may be null. */
  public GeoPoint startLocation;
  /** trackingId of the drive */
  public String trackingId;
  /** sessionId of the drive */
  public String sessionId;

  /**
   * Type of matched insurance period. This may be null.
  */
  public TimePeriod insurancePeriod;

  /**
   * The four fields that may be null are compared null-safely, so two nulls match. driveId is
   * compared by calling equals on this instance's value, so driveId is expected to be set.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || DriveStartInfo.class != o.getClass()) {
      return false;
    }

    DriveStartInfo that = (DriveStartInfo) o;

    if (startTimeMillis != that.startTimeMillis) {
      return false;
    }
    if (!driveId.equals(that.driveId)) {
      return false;
    }
    if (startLocation != null ? !startLocation.equals(that.startLocation)
        : that.startLocation != null) {
      return false;
    }
    if (trackingId != null ? !trackingId.equals(that.trackingId) : that.trackingId != null) {
      return false;
    }
    if (insurancePeriod != null ? !insurancePeriod.equals(that.insurancePeriod)
        : that.insurancePeriod != null) {
      return false;
    }
    return sessionId != null ? sessionId.equals(that.sessionId) : that.sessionId == null;
  }

  @Override
  public int hashCode() {
    int result = driveId.hashCode();
    // Folds the 64-bit start time into 32 bits by XORing its two halves; for example,
    // 0x0000000100000002 gives 1 ^ 2 = 3. Each later field is mixed in with the usual factor of
    // 31.
    result = 31 * result + (int) (startTimeMillis ^ (startTimeMillis >>> 32));
    result = 31 * result + (startLocation != null ? startLocation.hashCode() : 0);
    result = 31 * result + (trackingId != null ? trackingId.hashCode() : 0);
    result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
    result = 31 * result + (insurancePeriod != null ? insurancePeriod.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("DriveStartInfo{");
    sb.append("driveId='").append(driveId).append('\'');
    sb.append(", startTimeMillis=").append(startTimeMillis);
    sb.append(", startLocation=").append(startLocation);
    sb.append(", trackingId='").append(trackingId).append('\'');
    sb.append(", sessionId='").append(sessionId).append('\'');
    sb.append(", insurancePeriod=").append(insurancePeriod);
    sb.append('}');
    return sb.toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here must match the read order in the private Parcel constructor below.
   * Reordering one side without the other shifts every later value into the wrong field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.driveId);
    dest.writeLong(this.startTimeMillis);
    dest.writeParcelable(this.startLocation, flags);
    dest.writeString(this.trackingId);
    dest.writeString(this.sessionId);
    // The enum is sent as its constant name, and null is kept as null, so the reader can restore
    // the exact constant with valueOf.
    dest.writeString(this.insurancePeriod == null ? null : this.insurancePeriod.name());
  }

  public DriveStartInfo() {
  }

  private DriveStartInfo(Parcel in) {
    this.driveId = in.readString();
    this.startTimeMillis = in.readLong();
    this.startLocation = in.readParcelable(GeoPoint.class.getClassLoader());
    this.trackingId = in.readString();
    this.sessionId = in.readString();
    String tmpPeriod = in.readString();
    // valueOf needs a name that writeToParcel produced. A null string maps back to a missing
    // insurance period.
    this.insurancePeriod = tmpPeriod == null ? null : TimePeriod.valueOf(tmpPeriod);
  }

  /**
   * Parcel and Intent.getParcelableExtra use this creator to rebuild instances through the private
   * constructor.
   */
  public static final Parcelable.Creator<DriveStartInfo> CREATOR =
      new Parcelable.Creator<DriveStartInfo>() {
        @Override public DriveStartInfo createFromParcel(Parcel source) {
          return new DriveStartInfo(source);
        }

        @Override public DriveStartInfo[] newArray(int size) {
          return new DriveStartInfo[size];
        }
      };
}
