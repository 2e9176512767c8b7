/*
 * Pairs a token string with a timestamp and lets the pair cross Android process or component
 * boundaries as a Parcel.
 */
package app.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores a string token with a long timestamp.
 */
public class TimedToken implements Parcelable {

    public String token;
    public long timestamp;

    public TimedToken(String token, long timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }

    public static final Parcelable.Creator<TimedToken> CREATOR
            = new Parcelable.Creator<TimedToken>() {
        public TimedToken createFromParcel(Parcel in) {
            return new TimedToken(in);
        }

        public TimedToken[] newArray(int size) {
            return new TimedToken[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, token then timestamp; changing either order
     * alone corrupts both values. A null token round-trips as null.
     */
    private TimedToken(Parcel parcel) {
        this.token = parcel.readString();
        this.timestamp = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token == null ? null : this.token);
        dest.writeLong(this.timestamp);
    }
}
