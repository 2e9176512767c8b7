/*
 * Groups the user details nested in AuthToken under the userInfoDetails key: an IamProfile, the
 * associated lines and, under the extendedLines key, a list of BillingAccount entries. Each nested
 * item is Parcelable. writeToParcel writes the profile and then both lists, and the Parcel
 * constructor rebuilds them through their CREATOR fields in the same order.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoDetails implements Parcelable
{
    public static final Creator<UserInfoDetails> CREATOR = new Creator<UserInfoDetails>()
    {
        @Override
        public UserInfoDetails createFromParcel(Parcel in)
        {
            return new UserInfoDetails(in);
        }


        @Override
        public UserInfoDetails[] newArray(int size)
        {
            return new UserInfoDetails[size];
        }
    };
    @SerializedName("iamProfile")
    private IamProfile iamProfile;
    @SerializedName("associatedLines")
    private List<AssociatedLine> associatedLines;
    @SerializedName("extendedLines")
    private List<BillingAccount> extendedLines;

    public UserInfoDetails(Parcel in)
    {
        // readParcelable needs a class loader that can find IamProfile, and it returns null when a
        // null profile was written.
        iamProfile      = in.readParcelable(IamProfile.class.getClassLoader());
        associatedLines = in.createTypedArrayList(AssociatedLine.CREATOR);
        extendedLines   = in.createTypedArrayList(BillingAccount.CREATOR);
    }


    public UserInfoDetails() {}


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(iamProfile, flags);
        dest.writeTypedList(associatedLines);
        dest.writeTypedList(extendedLines);
    }
}
