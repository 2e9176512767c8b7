package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

/** Class containing drive info for the drive resume callback: the drive and the resumed span. */
public class DebugDataLogger implements Parcelable {

  public String driveId;
  public long startTimeMillis;
  public String trackingId;
  public String sessionId;
  /** start and end of the stop after which the drive resumed */
  public long resumeStart;
  public long resumeEnd;
  /** matched insurance period; may be null */
  public TimePeriod insurancePeriod;

  public DebugDataLogger() {
  }

  private DebugDataLogger(Parcel in) {
    driveId = in.readString();
    startTimeMillis = in.readLong();
    trackingId = in.readString();
    sessionId = in.readString();
    resumeStart = in.readLong();
    resumeEnd = in.readLong();
    String tmpPeriod = in.readString();
    insurancePeriod = tmpPeriod == null ? null : TimePeriod.valueOf(tmpPeriod);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(driveId);
    dest.writeLong(startTimeMillis);
    dest.writeString(trackingId);
    dest.writeString(sessionId);
    dest.writeLong(resumeStart);
    dest.writeLong(resumeEnd);
    dest.writeString(insurancePeriod == null ? null : insurancePeriod.name());
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public String toString() {
    return "DebugDataLogger{driveId='" + driveId + "', startTimeMillis=" + startTimeMillis
        + ", resumeStart=" + resumeStart + ", resumeEnd=" + resumeEnd + "}";
  }

  public static final Parcelable.Creator<DebugDataLogger> CREATOR =
      new Parcelable.Creator<DebugDataLogger>() {
        @Override public DebugDataLogger createFromParcel(Parcel source) {
          return new DebugDataLogger(source);
        }

        @Override public DebugDataLogger[] newArray(int size) {
          return new DebugDataLogger[size];
        }
      };
}
