package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Authorization code payload of an auth response, parsed by Gson or CodeJsonDeserializer and
 * passed between components as a Parcelable. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
public class AuthCode implements Parcelable
{
    public static final Creator<AuthCode> CREATOR = new Creator<AuthCode>()
    {
        @Override
        public AuthCode createFromParcel(Parcel in) {
            return new AuthCode(in);
        }

        @Override
        public AuthCode[] newArray(int size) {
            return new AuthCode[size];
        }
    };

    @SerializedName("code")
    public String code;
    @SerializedName("redirect_uri")
    public String redirectUri;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("session_number")
    public String sessionNumber;
    @SerializedName("sso_session_id")
    public String ssoSessionId;
    @SerializedName("sso_session_ttl")
    public String ssoSessionTtl;
    @SerializedName("statusCode")
    public String statusCode;
    @SerializedName(value = "user_id", alternate = {"uuid"})
    public String userId;
    @SerializedName("user_input")
    public String userInput;
    @SerializedName("userInput")
    public UserContact userContact;
    @SerializedName("responseCode")
    public String responseCode;

    public AuthCode() {}

    public AuthCode(Parcel in)
    {
        code          = in.readString();
        redirectUri   = in.readString();
        refreshToken  = in.readString();
        sessionNumber = in.readString();
        ssoSessionId  = in.readString();
        ssoSessionTtl = in.readString();
        statusCode    = in.readString();
        userId        = in.readString();
        userInput     = in.readString();
        userContact   = in.readParcelable(UserContact.class.getClassLoader());
        responseCode  = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(code);
        dest.writeString(redirectUri);
        dest.writeString(refreshToken);
        dest.writeString(sessionNumber);
        dest.writeString(ssoSessionId);
        dest.writeString(ssoSessionTtl);
        dest.writeString(statusCode);
        dest.writeString(userId);
        dest.writeString(userInput);
        dest.writeParcelable(userContact, flags);
        dest.writeString(responseCode);
    }

    /** The SSO session id, the session's key. */
    public String getSessionId() {
        return ssoSessionId;
    }

    /** The SSO session's expiry date, as the server formats it. */
    public String getSessionTtl() {
        return ssoSessionTtl;
    }

    public String getSsoSessionId() {
        return ssoSessionId;
    }

    public String getSsoSessionTtl() {
        return ssoSessionTtl;
    }

    /** The session the code was created in; with getExpiresIn it tells whether it still holds. */
    public String getCreatedAt() {
        return ssoSessionId;
    }

    /** The date the code's session expires. */
    public String getExpiresIn() {
        return ssoSessionTtl;
    }

    public String getUuid() {
        return userId;
    }

    /** The raw user_input string of the response. */
    public String getUserInfo() {
        return userInput;
    }
}
