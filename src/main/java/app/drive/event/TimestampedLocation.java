/*
 * Pairs an optional GeoPoint with a long timestamp. Equality, hashing and the Parcel round trip
 * cover both fields, and a null location is handled in each.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class containing the location and timestamp information.
 */
public class TimestampedLocation implements Parcelable {

  /**
   * The location
   */
  public GeoPoint location;

  /**
   * timestamp of location
   */
  public long timestamp;

  /**
   * The timestamp is checked first; the location is then compared null-safely through
   * GeoPoint.equals, so a null location matches only another null.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || TimestampedLocation.class != o.getClass()) {
      return false;
    }

    TimestampedLocation that = (TimestampedLocation) o;

    if (timestamp != that.timestamp) {
      return false;
    }
    return location != null ? location.equals(that.location) : that.location == null;
  }

  @Override
  public int hashCode() {
    // A null location contributes 0, and the timestamp's 64 bits are folded by XORing their halves
    // before being mixed in with a factor of 31.
    int result = location != null ? location.hashCode() : 0;
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    return result;
  }

  public TimestampedLocation(GeoPoint location, long timestamp){
    this.location = location;
    this.timestamp = timestamp;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The location is nested as a Parcelable and can be null. The timestamp follows it, and the
   * constructor below must read in this same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.location, flags);
    dest.writeLong(this.timestamp);
  }

  private TimestampedLocation(Parcel in) {
    // The GeoPoint class loader is passed so readParcelable can resolve and rebuild the nested
    // location, or return null if none was written.
    this.location = in.readParcelable(GeoPoint.class.getClassLoader());
    this.timestamp = in.readLong();
  }

  /**
   * Parcel and Intent extras use this creator to rebuild instances through the private
   * constructor.
   */
  public static final Parcelable.Creator<TimestampedLocation> CREATOR = new Parcelable.Creator<TimestampedLocation>() {
    @Override public TimestampedLocation createFromParcel(Parcel source) {
      return new TimestampedLocation(source);
    }

    @Override public TimestampedLocation[] newArray(int size) {
      return new TimestampedLocation[size];
    }
  };
}
