/*
 * Request model for the "3gppAuthentication" method. It carries the IMSI, AKA token and challenge
 * response on top of BaseRequest's message id, method and device id, and it can travel through a
 * Parcel.
 */
package app.telephony.identity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AkaRequest extends BaseRequest {

    @b.l.f.o.c("device-type")
    private int deviceType = 0;
    @b.l.f.o.c("os-type")
    private int osType = 0;

    @b.l.f.o.c("imsi-eap")
    private String imsi;
    @b.l.f.o.c("aka-token")
    private String akaToken;
    @b.l.f.o.c("aka-challenge-rsp")
    private String akaChallengeRsp;

    public AkaRequest(String deviceId, String imsi, String akaToken, String akaChallengeRsp) {
        super("3gppAuthentication", deviceId);
        this.imsi = imsi;
        this.akaToken = akaToken;
        this.akaChallengeRsp = akaChallengeRsp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then these five in this exact order; the Parcel constructor reads
        // them back in the same sequence, so any change here must be mirrored there.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.osType);
        dest.writeString(this.imsi);
        dest.writeString(this.akaToken);
        dest.writeString(this.akaChallengeRsp);
    }

    public AkaRequest(Parcel in) {
        super(in);
        this.deviceType = in.readInt();
        this.osType = in.readInt();
        this.imsi = in.readString();
        this.akaToken = in.readString();
        this.akaChallengeRsp = in.readString();
    }

    public static final Parcelable.Creator<AkaRequest> CREATOR = new Parcelable.Creator<AkaRequest>() {
        @Override
        public AkaRequest createFromParcel(Parcel source) {
            return new AkaRequest(source);
        }

        @Override
        public AkaRequest[] newArray(int size) {
            return new AkaRequest[size];
        }
    };
}
