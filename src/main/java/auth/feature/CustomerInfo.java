/*
 * Describes one customer tied to a billing account: status and status date, first name, business
 * unit, customer number, user id and the roles the customer holds on the account. Gson fills it
 * from the JSON keys. The Parcel constructor reads the seven fields in the order writeToParcel
 * writes them.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInfo implements Parcelable
{
    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>()
    {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            return new CustomerInfo(in);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };
    @SerializedName("statusDate")
    private String statusDate;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("businessUnit")
    private String businessUnit;
    /**
     * Role names arrive as a list of strings; writeStringList and createStringArrayList carry it,
     * and a null list comes back null.
     */
    @SerializedName("customerToBARoles")
    private List<String> customerToBARoles;
    @SerializedName("customerNumber")
    private String customerNumber;
    /**
     * Keyed userId here, unlike AuthToken, which reads user_id or uuid.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("status")
    private String status;

    public CustomerInfo(Parcel in)
    {
        statusDate           = in.readString();
        firstName            = in.readString();
        businessUnit         = in.readString();
        customerToBARoles    = in.createStringArrayList();
        customerNumber       = in.readString();
        userId               = in.readString();
        status               = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusDate);
        dest.writeString(firstName);
        dest.writeString(businessUnit);
        dest.writeStringList(customerToBARoles);
        dest.writeString(customerNumber);
        dest.writeString(userId);
        dest.writeString(status);
    }
}
