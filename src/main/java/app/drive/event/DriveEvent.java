/*
 * Carries one detected driving event and moves it across Android Parcels. The event holds a type,
 * start and end times, start and end positions, severity, an optional turn direction and an
 * optional three-axis position. writeToParcel and the private Parcel constructor share one fixed
 * field order, with an int marker of 1 or 0 in front of each optional field. CREATOR is the entry
 * point Android uses to rebuild instances. equals and hashCode take in all eight fields.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallevo.sdk.GallevoEventSeverity;
import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.GallevoTurnDirection;

public class DriveEvent implements Parcelable {

    // Type of event
    public GallevoEventType type;
    // Start time of event
    public long startTime;
    // End time of event
    public long endTime;
    // Start position of event
    public GeoPoint startSnapshot;
    // End position of event
    public GeoPoint endSnapshot;
    // Severity of event
    public GallevoEventSeverity severity;
    public GallevoTurnDirection turnDirection;
    public Position location;

    public DriveEvent() {}

    /**
     * Non-static inner class, so each Position needs an enclosing DriveEvent; here it is built
     * inside DriveEvent's Parcel constructor, which supplies that instance.
     */
    public class Position {
        public double xAxis;
        public double yAxis;
        public double zAxis;
        public Position() {}

        /**
         * Reads x, y and z in the same order writeToParcel writes them after the location marker.
         */
        public Position(Parcel in) {
            xAxis = in.readDouble();
            yAxis = in.readDouble();
            zAxis = in.readDouble();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || DriveEvent.Position.class != o.getClass()) return false;
            DriveEvent.Position that = (DriveEvent.Position) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals in step with the bit-based hashCode.
            return Double.compare(that.xAxis, xAxis) == 0 &&
                    Double.compare(that.yAxis, yAxis) == 0 &&
                    Double.compare(that.zAxis, zAxis) == 0;
        }

        @Override
        public int hashCode() {
            long temp;
            temp = Double.doubleToLongBits(xAxis);
            // Folds each double's 64 bits into 32 by XOR of the high and low halves. For 1.0 the
            // bits are 0x3FF0000000000000, so the fold gives 0x3FF00000, which is 1072693248.
            int result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(yAxis);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(zAxis);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
     * every later field. When a marker reads 0, the turn direction or location stays null.
     */
    private DriveEvent(Parcel in) {
        type = GallevoEventType.valueOf(in.readString());
        startTime = in.readLong();
        endTime = in.readLong();
        // GeoPoint's class loader is passed so its CREATOR can be found; a null written by
        // writeParcelable reads back as null.
        startSnapshot = in.readParcelable(GeoPoint.class.getClassLoader());
        endSnapshot = in.readParcelable(GeoPoint.class.getClassLoader());
        severity = GallevoEventSeverity.valueOf(in.readString());
        if (in.readInt() != 0) {
            turnDirection = GallevoTurnDirection.valueOf(in.readString());
        }
        if (in.readInt() != 0) {
            location = new Position(in);
        }
    }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || DriveEvent.class != o.getClass()) return false;

    DriveEvent that = (DriveEvent) o;

    if (startTime != that.startTime) return false;
    if (endTime != that.endTime) return false;
    if (type != that.type) return false;
    if (startSnapshot != null ? !startSnapshot.equals(that.startSnapshot) : that.startSnapshot != null)
      return false;
    if (endSnapshot != null ? !endSnapshot.equals(that.endSnapshot) : that.endSnapshot != null)
      return false;
    if (severity != that.severity) return false;
    if (turnDirection != null ? !turnDirection.equals(that.turnDirection) : that.turnDirection != null)
      return false;
    return location != null ? location.equals(that.location) : that.location == null;
  }

  @Override
  public int hashCode() {
    // type and severity are hashed without null checks, so both must be set, as writeToParcel also
    // requires.
    int result = type.hashCode();
    result = 31 * result + (int) (startTime ^ (startTime >>> 32));
    result = 31 * result + (int) (endTime ^ (endTime >>> 32));
    result = 31 * result + (startSnapshot != null ? startSnapshot.hashCode() : 0);
    result = 31 * result + (endSnapshot != null ? endSnapshot.hashCode() : 0);
    result = 31 * result + severity.hashCode();
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (turnDirection != null ? turnDirection.hashCode() : 0);
    return result;
  }

  @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // type and severity are written by name, so both must be non-null; the Parcel constructor
        // turns the names back into constants with valueOf.
        out.writeString(type.name());
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeParcelable(startSnapshot, flags);
        out.writeParcelable(endSnapshot, flags);
        out.writeString(severity.name());
        // The 1 or 0 marker lets the reader tell a null turn direction apart from a present one
        // before reading a string.
        if (turnDirection != null) {
            out.writeInt(1);
            out.writeString(turnDirection.name());
        } else {
            out.writeInt(0);
        }
        if (location != null) {
            out.writeInt(1);
            // Writes the three axes inline rather than as a Parcelable, matching what
            // Position(Parcel) reads.
            out.writeDouble(location.xAxis);
            out.writeDouble(location.yAxis);
            out.writeDouble(location.zAxis);
        } else {
            out.writeInt(0);
        }
    }

    public static final Parcelable.Creator<DriveEvent> CREATOR = new Parcelable.Creator<DriveEvent>() {
        public DriveEvent createFromParcel(Parcel in) {
             return new DriveEvent(in);
         }

        public DriveEvent[] newArray(int size) {
            return new DriveEvent[size];
        }
    };
}
