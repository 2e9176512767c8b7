package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallevo.sdk.GallevoAccidentConfidence;

/** Class containing the details of a detected (or potential) accident for the accident callbacks. */
public class AccidentInfo implements Parcelable {

  /** id of the accident event */
  public String accidentId;
  /** driveId (the trip's start timestamp as text) of the drive the accident happened in */
  public String driveId;
  /** time of the accident */
  public long timestampMillis;
  /** where the accident happened; may be null */
  public GeoPoint location;
  public String trackingId;
  public String sessionId;
  public GallevoAccidentConfidence confidence;
  /** 0-100 */
  public int confidenceNumber;

  public AccidentInfo() {
  }

  private AccidentInfo(Parcel in) {
    accidentId = in.readString();
    driveId = in.readString();
    timestampMillis = in.readLong();
    location = in.readParcelable(GeoPoint.class.getClassLoader());
    trackingId = in.readString();
    sessionId = in.readString();
    String tmpConfidence = in.readString();
    confidence = tmpConfidence == null ? null : GallevoAccidentConfidence.valueOf(tmpConfidence);
    confidenceNumber = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(accidentId);
    dest.writeString(driveId);
    dest.writeLong(timestampMillis);
    dest.writeParcelable(location, flags);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeString(confidence == null ? null : confidence.name());
    dest.writeInt(confidenceNumber);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public String toString() {
    return "AccidentInfo{accidentId='" + accidentId + "', driveId='" + driveId
        + "', timestampMillis=" + timestampMillis + ", location=" + location
        + ", confidence=" + confidence + ", confidenceNumber=" + confidenceNumber + "}";
  }

  public static final Parcelable.Creator<AccidentInfo> CREATOR =
      new Parcelable.Creator<AccidentInfo>() {
        @Override public AccidentInfo createFromParcel(Parcel source) {
          return new AccidentInfo(source);
        }

        @Override public AccidentInfo[] newArray(int size) {
          return new AccidentInfo[size];
        }
      };
}
