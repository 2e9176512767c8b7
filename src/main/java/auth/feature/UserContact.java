/*
 * Holds a contact's msisdn and email, read by Gson from AuthToken's userInput JSON object. A
 * Parcel carries them as two strings, written and read in the same order.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserContact implements Parcelable
{
    public static final Creator<UserContact> CREATOR = new Creator<UserContact>()
    {
        @Override
        public UserContact createFromParcel(Parcel in) {
            return new UserContact(in);
        }


        @Override
        public UserContact[] newArray(int size) {
            return new UserContact[size];
        }
    };
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("email")
    private String email;

    public UserContact(Parcel in)
    {
        msisdn = in.readString();
        email  = in.readString();
    }


    public String getEmail()
    {
        return email;
    }


    public String getMsisdn()
    {
        return msisdn;
    }


    /**
     * Leaves both fields null; Gson can also use this constructor when filling the object from
     * JSON.
     */
    public UserContact() {}


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(msisdn);
        dest.writeString(email);
    }
}
