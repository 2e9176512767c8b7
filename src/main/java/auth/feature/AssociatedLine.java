/*
 * Holds one associated line from the user-info response: a bill cycle period string and a list of
 * link types. Gson fills both from the named JSON keys, and the Parcel carries them in the same
 * order they are read back.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociatedLine implements Parcelable
{
    public static final Creator<AssociatedLine> CREATOR = new Creator<AssociatedLine>()
    {
        @Override
        public AssociatedLine createFromParcel(Parcel in) {
            return new AssociatedLine(in);
        }

        @Override
        public AssociatedLine[] newArray(int size) {
            return new AssociatedLine[size];
        }
    };
    @SerializedName("billCyclePeriod")
    private String billCyclePeriod;
    @SerializedName("linkTypes")
    private List<String> linkTypes;

    public AssociatedLine(Parcel in)
    {
        billCyclePeriod = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // list stays null after the round trip.
        linkTypes       = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(billCyclePeriod);
        dest.writeStringList(linkTypes);
    }
}
