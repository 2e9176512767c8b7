/*
 * Parcelable record of a single drive state with its timestamp, start reason, sequence, label,
 * flags and priority. Both enums travel through the Parcel as their names, with null written as a
 * null string, and the Parcel constructor reads the fields back in the exact order writeToParcel
 * writes them.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallevo.sdk.detection.TripStartReason;

public class DriveStateRecord implements Parcelable {
    public DriveState2           state;
    public long                  timestamp;
    public TripStartReason                    source;
    public int                   sequence;
    public String                label;
    public int                   flags;
    public int                   priority;

    public DriveStateRecord(DriveState2 state, long timestamp, TripStartReason source, int sequence, String label, int flags, int priority) {
        this.state     = state;
        this.timestamp = timestamp;
        this.source    = source;
        this.sequence  = sequence;
        this.label     = label;
        this.flags     = flags;
        this.priority  = priority;
    }

    /**
     * Throws NullPointerException when source is null, even though a null source parcels without
     * error.
     */
    public String sourceName() {
        return source.name();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the Parcel constructor; adding or moving a field means
        // changing both.
        out.writeString(this.state == null ? null : this.state.name());
        out.writeLong(this.timestamp);
        out.writeString(this.source    != null ? this.source.name() : null);
        out.writeInt(this.sequence);
        out.writeString(this.label);
        // This writes the record's flags field, not the flags argument passed to this method.
        out.writeInt(this.flags);
        out.writeInt(this.priority);
    }

    /**
     * Parcelable requires this creator to rebuild records and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DriveStateRecord> CREATOR
            = new Parcelable.Creator<DriveStateRecord>() {
        public DriveStateRecord createFromParcel(Parcel in) {
            return new DriveStateRecord(in);
        }

        public DriveStateRecord[] newArray(int size) {
            return new DriveStateRecord[size];
        }
    };

    /**
     * Reads fields in write order. valueOf throws IllegalArgumentException for a name missing from
     * DriveState2 or TripStartReason.
     */
    public DriveStateRecord(Parcel in) {
        String stateName = in.readString();
        this.state     = stateName == null ? null : DriveState2.valueOf(stateName);
        this.timestamp = in.readLong();
        String sourceName = in.readString();
        this.source    = sourceName == null ? null : TripStartReason.valueOf(sourceName);
        this.sequence  = in.readInt();
        this.label     = in.readString();
        this.flags     = in.readInt();
        this.priority  = in.readInt();
    }
}
