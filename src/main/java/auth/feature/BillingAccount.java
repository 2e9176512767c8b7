/*
 * Describes one billing account from the user-info response, with its code, type, status, bill
 * cycle, payment option, contract paging counters and attached customers. Gson fills the fields by
 * their JSON keys. The Parcel constructor reads them back in the order writeToParcel writes them,
 * so the two methods must change together.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingAccount implements Parcelable
{
    public static final Creator<BillingAccount> CREATOR = new Creator<BillingAccount>()
    {
        @Override
        public BillingAccount createFromParcel(Parcel in) {
            return new BillingAccount(in);
        }

        @Override
        public BillingAccount[] newArray(int size) {
            return new BillingAccount[size];
        }
    };
    @SerializedName("billingAccountCode")
    private String billingAccountCode;
    @SerializedName("statusDate")
    private String statusDate;
    @SerializedName("billingAccountType")
    private String billingAccountType;
    /**
     * The from and to indexes and the per-query total are plain ints and stay zero when the JSON
     * leaves them out.
     */
    @SerializedName("contractsPagingFromIndex")
    private int contractsPagingFromIndex;
    @SerializedName("contractsPagingToIndex")
    private int contractsPagingToIndex;
    /**
     * Typed as int here, while AssociatedLine keeps the same billCyclePeriod key as a String, so
     * in this class Gson needs a JSON number.
     */
    @SerializedName("billCyclePeriod")
    private int billCyclePeriod;
    @SerializedName("totalContractsPerQuery")
    private int totalContractsPerQuery;
    @SerializedName("businessLine")
    private String businessLine;
    @SerializedName("paymentOption")
    private String paymentOption;
    /**
     * Each CustomerInfo is written with writeTypedList and rebuilt through CustomerInfo.CREATOR; a
     * null list is written as null and read back as null.
     */
    @SerializedName("customers")
    private List<CustomerInfo> customers;
    @SerializedName("numberOfContractsOnBA")
    private int numberOfContractsOnBa;
    @SerializedName("status")
    private String status;
    @SerializedName("contracts")
    private List<Object> contracts;

    public BillingAccount(Parcel in)
    {
        billingAccountCode     = in.readString();
        statusDate             = in.readString();
        billingAccountType     = in.readString();
        contractsPagingFromIndex = in.readInt();
        contractsPagingToIndex = in.readInt();
        billCyclePeriod        = in.readInt();
        totalContractsPerQuery = in.readInt();
        businessLine           = in.readString();
        paymentOption          = in.readString();
        customers              = in.createTypedArrayList(CustomerInfo.CREATOR);
        numberOfContractsOnBa  = in.readInt();
        status                 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(billingAccountCode);
        dest.writeString(statusDate);
        dest.writeString(billingAccountType);
        dest.writeInt(contractsPagingFromIndex);
        dest.writeInt(contractsPagingToIndex);
        dest.writeInt(billCyclePeriod);
        dest.writeInt(totalContractsPerQuery);
        dest.writeString(businessLine);
        dest.writeString(paymentOption);
        dest.writeTypedList(customers);
        dest.writeInt(numberOfContractsOnBa);
        dest.writeString(status);
    }
}
