/*
 * Carries a trip's start and end times, its reason text and two flags across Android Parcel
 * boundaries. writeToParcel and the private Parcel constructor must keep the same field order:
 * reason, isManual, isFinal, startTime, endTime. CREATOR rebuilds instances through that
 * constructor.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class TripMarker implements Parcelable {
    public static final Creator<TripMarker> CREATOR = new Creator<TripMarker>() {
        @Override
        public TripMarker createFromParcel(Parcel parcel) {
            return new TripMarker(parcel);
        }

        @Override
        public TripMarker[] newArray(int i) {
            return new TripMarker[i];
        }
    };
    public long endTime;
    public boolean isFinal;
    public boolean isManual;
    public String reason;
    public long startTime;

    @Override
    public int describeContents() {
        return 0;
    }

    public TripMarker(String reason, boolean isManual, boolean isFinal, long startTime, long endTime) {
        this.isManual = isManual;
        this.isFinal = isFinal;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i2 = 1;
        parcel.writeString(this.reason);
        // Booleans are written as the ints 1 and 0, and read back as true for any nonzero value.
        parcel.writeInt(this.isManual ? 1 : 0);
        if (!this.isFinal) {
            i2 = 0;
        }
        parcel.writeInt(i2);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; changing the order in one place
     * without the other mixes up the values.
     */
    private TripMarker(Parcel parcel) {
        this.reason = parcel.readString();
        this.isManual = parcel.readInt() != 0;
        this.isFinal = parcel.readInt() != 0;
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
    }
}
