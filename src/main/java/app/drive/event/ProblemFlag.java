/*
 * Wraps one ProblemType so it can be sent through Android Parcels. writeToParcel stores the
 * constant's name, and the Parcel constructor turns it back with valueOf. A null flag therefore
 * cannot be written, and an unknown name throws IllegalArgumentException on read.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemFlag implements Parcelable {

    public final ProblemType flag;

    public ProblemFlag(ProblemType problemType) {
        this.flag = problemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(flag.name());
    }

    public ProblemFlag(Parcel in) {
        flag = ProblemType.valueOf(in.readString());
    }

    public static final Parcelable.Creator<ProblemFlag> CREATOR = new Creator<ProblemFlag>() {
        @Override
        public ProblemFlag createFromParcel(Parcel source) {
            return new ProblemFlag(source);
        }

        @Override
        public ProblemFlag[] newArray(int size) {
            return new ProblemFlag[size];
        }
    };
}
