/*
 * Holds a time sample with its reference value and round-trip time, and lets it cross Android
 * component boundaries as a Parcelable. Equality, hashing, the text form and parceling all use
 * only the three long fields.
 */
package app.timesync;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TimeInfo implements Parcelable {

    public long time;
    public long timeReference;
    public long roundTripTime;
    /**
     * Not part of equals, hashCode, toString or the parcel, so an error set here is dropped when
     * the object is parceled and never affects comparison.
     */
    public Exception error;

    public TimeInfo(long time, long timeReference, long roundTripTime) {
        this.time = time;
        this.timeReference = timeReference;
        this.roundTripTime = roundTripTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TimeInfo.class != o.getClass()) return false;
        TimeInfo timeInfo = (TimeInfo) o;
        return time == timeInfo.time && timeReference == timeInfo.timeReference && roundTripTime == timeInfo.roundTripTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, timeReference, roundTripTime);
    }

    @Override
    public String toString() {
        return "TimeInfo{" +
                "time=" + time +
                ", timeReference=" + timeReference +
                ", roundTripTime=" + roundTripTime +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; changing one
        // without the other assigns values to the wrong fields.
        dest.writeLong(this.time);
        dest.writeLong(this.timeReference);
        dest.writeLong(this.roundTripTime);
    }

    public TimeInfo(Parcel in) {
        this.time = in.readLong();
        this.timeReference = in.readLong();
        this.roundTripTime = in.readLong();
    }

    public static final Parcelable.Creator<TimeInfo> CREATOR = new Parcelable.Creator<TimeInfo>() {

        @Override
        public TimeInfo createFromParcel(Parcel source) {
            return new TimeInfo(source);
        }

        @Override
        public TimeInfo[] newArray(int size) {
            return new TimeInfo[size];
        }
    };
}
