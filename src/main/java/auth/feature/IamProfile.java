/*
 * Holds the identity profile nested in UserInfoDetails: two public identities, user id, email, a
 * private identity and first and last names. Gson fills them by the JSON keys shown, not the Java
 * names, so renaming a Java field leaves parsing unchanged while changing a key alters it. The
 * Parcel constructor reads the seven strings in the order writeToParcel writes them.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IamProfile implements Parcelable
{
    public static final Creator<IamProfile> CREATOR = new Creator<IamProfile>()
    {
        @Override
        public IamProfile createFromParcel(Parcel in) {
            return new IamProfile(in);
        }

        @Override
        public IamProfile[] newArray(int size) {
            return new IamProfile[size];
        }
    };
    @SerializedName("impu1")
    private String publicIdentity1;
    @SerializedName("impu2")
    private String publicIdentity2;
    @SerializedName("userId")
    private String userId;
    @SerializedName("email")
    private String email;
    @SerializedName("impi1")
    private String privateIdentity;
    @SerializedName("firstname")
    public String firstName;
    @SerializedName("lastname")
    public String lastName;

    public IamProfile(Parcel in)
    {
        publicIdentity1 = in.readString();
        publicIdentity2 = in.readString();
        userId          = in.readString();
        email           = in.readString();
        privateIdentity = in.readString();
        firstName       = in.readString();
        lastName        = in.readString();
    }


    /**
     * Leaves all seven fields null, for code that builds a profile by hand and for Gson, which can
     * use a no-argument constructor.
     */
    public IamProfile() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(publicIdentity1);
        dest.writeString(publicIdentity2);
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(privateIdentity);
        dest.writeString(firstName);
        dest.writeString(lastName);
    }


    @Override
    public String toString()
    {
        // Includes the user id, email and names only; the three identity fields are left out of
        // the text.
        return new StringBuilder(" userId: ")
                .append(userId)
                .append("\n emailId: ")
                .append(email)
                .append("\n firstName: ")
                .append(firstName)
                .append("\n lastName: ")
                .append(lastName)
                .toString();
    }
}
