/*
 * Response model that adds an AKA challenge, an AKA token and an app token to BaseResponse, with
 * checks that pair the strings with the response code.
 */
package app.telephony.identity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AkaResponse extends BaseResponse {

    @b.l.f.o.c("aka-challenge")
    private String akaChallenge;
    @b.l.f.o.c("aka-token")
    private String akaToken;
    @b.l.f.o.c("app-token")
    private String appToken;

    public String getAkaChallenge() {
        return akaChallenge;
    }

    public String getAppToken() {
        return appToken;
    }

    public boolean hasAkaToken() {
        // True only when an AKA token is present and the response code is 1000; a token inside a
        // response with any other code counts as absent.
        return !TextUtils.isEmpty(akaToken) && super.isSuccess();
    }

    public boolean isChallengeRequired() {
        // Needs both a non-empty challenge and response code 1003; a challenge under any other
        // code, including 1000, returns false.
        return !TextUtils.isEmpty(akaChallenge) && getResponseCode() == 1003;
    }

    public AkaResponse(Parcel in) {
        super(in);
        this.akaChallenge = in.readString();
        this.akaToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes akaChallenge and akaToken after the base fields, matching the read order of the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.akaChallenge);
        dest.writeString(this.akaToken);
    }

    public static final Parcelable.Creator<AkaResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new AkaResponse(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new AkaResponse[size];
        }
    };
}
