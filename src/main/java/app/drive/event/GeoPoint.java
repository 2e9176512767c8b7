/*
 * A latitude/longitude pair with value equality over both coordinates. It can be written to and
 * read back from an Android Parcel, so it can travel inside other parcelable event types.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class containing the latitude/longitude of a given location.
 */
public class GeoPoint implements Parcelable {

  /**
   * The latitude of a location.
   */
  public double latitude;

  /**
   * The longitude of a location.
   */
  public double longitude;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || GeoPoint.class != o.getClass()) {
      return false;
    }

    GeoPoint geoPoint = (GeoPoint) o;

    // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
    // matches the bit-based hash below.
    if (Double.compare(geoPoint.latitude, latitude) != 0) {
      return false;
    }
    return Double.compare(geoPoint.longitude, longitude) == 0;
  }

  @Override
  public int hashCode() {
    long temp;
    // Each coordinate's raw bits are folded to 32 bits by XORing their halves, then combined with
    // a factor of 31. Points equal under Double.compare have identical bits and therefore equal
    // hashes.
    temp = Double.doubleToLongBits(latitude);
    int result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(longitude);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  public GeoPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Latitude is written first, then longitude. The private constructor must read them in this same
   * order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
  }

  private GeoPoint(Parcel in) {
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
  }

  public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
    @Override public GeoPoint createFromParcel(Parcel source) {
      return new GeoPoint(source);
    }

    @Override public GeoPoint[] newArray(int size) {
      return new GeoPoint[size];
    }
  };
}
