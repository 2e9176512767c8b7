package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallevo.sdk.GallevoDriveType;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.detection.MountType;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one drive as handed to the app's drive callbacks (drive end: EstimatedDriveInfo,
 * drive analyzed: AnalyzedDriveInfo). The SDK fills the public fields directly; -1 marks a
 * speed or score the drive has none of.
 */
public class DriveInfo implements Parcelable {

  /** The drive's score; value is -1 while the drive has none. */
  public static class Score {
    public int value = -1;
  }

  public String driveId;
  public String trackingId;
  public String sessionId;
  public long startTimeMillis;
  public long endTimeMillis;
  public double distanceMeters;
  public double averageSpeed = -1.0;
  /** metres per second, -1 when unknown */
  public double maxSpeed = -1.0;
  public GallevoDriveType driveType;
  public MountType phonePosition;
  public String userMode;
  public GallevoVehicleType vehicleType;
  public Score score = new Score();
  public DriveScore eventRatings = new DriveScore();
  public List<String> tags = new ArrayList<>();
  public List<DriveEvent> events = new ArrayList<>();
  public List<TimestampedLocation> waypoints = new ArrayList<>();

  public DriveInfo() {
  }

  protected DriveInfo(Parcel in) {
    driveId = in.readString();
    trackingId = in.readString();
    sessionId = in.readString();
    startTimeMillis = in.readLong();
    endTimeMillis = in.readLong();
    distanceMeters = in.readDouble();
    averageSpeed = in.readDouble();
    maxSpeed = in.readDouble();
    String name = in.readString();
    driveType = name == null ? null : GallevoDriveType.valueOf(name);
    name = in.readString();
    phonePosition = name == null ? null : MountType.valueOf(name);
    userMode = in.readString();
    name = in.readString();
    vehicleType = name == null ? null : GallevoVehicleType.valueOf(name);
    score.value = in.readInt();
    eventRatings = in.readParcelable(DriveScore.class.getClassLoader());
    in.readStringList(tags);
    in.readTypedList(events, DriveEvent.CREATOR);
    in.readTypedList(waypoints, TimestampedLocation.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(driveId);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeLong(startTimeMillis);
    dest.writeLong(endTimeMillis);
    dest.writeDouble(distanceMeters);
    dest.writeDouble(averageSpeed);
    dest.writeDouble(maxSpeed);
    dest.writeString(driveType == null ? null : driveType.name());
    dest.writeString(phonePosition == null ? null : phonePosition.name());
    dest.writeString(userMode);
    dest.writeString(vehicleType == null ? null : vehicleType.name());
    dest.writeInt(score.value);
    dest.writeParcelable(eventRatings, flags);
    dest.writeStringList(tags);
    dest.writeTypedList(events);
    dest.writeTypedList(waypoints);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "{driveId='" + driveId + "', startTimeMillis="
        + startTimeMillis + ", endTimeMillis=" + endTimeMillis + ", distanceMeters="
        + distanceMeters + ", driveType=" + driveType + ", score=" + score.value + "}";
  }

  public static final Parcelable.Creator<DriveInfo> CREATOR = new Parcelable.Creator<DriveInfo>() {
    @Override public DriveInfo createFromParcel(Parcel source) {
      return new DriveInfo(source);
    }

    @Override public DriveInfo[] newArray(int size) {
      return new DriveInfo[size];
    }
  };
}
