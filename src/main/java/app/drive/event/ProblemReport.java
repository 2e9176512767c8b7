/*
 * Wraps one ProblemType so it can be sent through Android Parcels. writeToParcel stores the
 * constant's name, and the Parcel constructor turns it back with valueOf. A null type therefore
 * cannot be written, and an unknown name throws IllegalArgumentException on read.
 */
package app.drive.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemReport implements Parcelable {

    public final ProblemType type;

    public ProblemReport(ProblemType problemType) {
        this.type = problemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type.name());
    }

    public ProblemReport(Parcel in) {
        type = ProblemType.valueOf(in.readString());
    }

    public static final Parcelable.Creator<ProblemReport> CREATOR = new Creator<ProblemReport>() {
        @Override
        public ProblemReport createFromParcel(Parcel source) {
            return new ProblemReport(source);
        }

        @Override
        public ProblemReport[] newArray(int size) {
            return new ProblemReport[size];
        }
    };
}
