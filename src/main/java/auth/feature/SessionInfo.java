/*
 * Wraps a single int session state so it can travel inside the response Parcelables. The value is
 * written and read back as one int, and the no-argument constructor leaves it at zero.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfo implements Parcelable
{
    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>()
    {
        @Override
        public SessionInfo createFromParcel(Parcel in) {
            return new SessionInfo(in);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
    public int sessionState;


    public SessionInfo() {}


    public SessionInfo(Parcel in)
    {
        sessionState = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(sessionState);
    }
}
