/*
 * Models the token endpoint's JSON reply, filled by Gson through the SerializedName keys, and lets
 * it be passed between Android components as a Parcelable. Besides the token it carries session,
 * scope and user fields, contact data, nested user-info details and a list of id token maps. The
 * Parcel constructor and writeToParcel must handle all nineteen fields in exactly the same order
 * and with matching types, because a Parcel stores values by position. Adding a field means adding
 * it at the same position in both methods. The no-argument constructor leaves every field null or
 * zero for callers to fill through the setters.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.commonssdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthToken implements Parcelable
{
    public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>()
    {
        @Override
        public AuthToken createFromParcel(Parcel in) {
            return new AuthToken(in);
        }

        @Override
        public AuthToken[] newArray(int size) {
            return new AuthToken[size];
        }
    };
    public static final JsonUtils jsonUtils = new JsonUtils();

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("access_token_type")
    public String accessTokenType;
    /**
     * Kept as a float, while ssoSessionTtl below is a String, so the two TTLs are parsed and
     * handled differently.
     */
    @SerializedName("access_token_ttl")
    public float accessTokenTtl;
    @SerializedName("code")
    public String code;
    @SerializedName("sso_session_id")
    private String ssoSessionId;
    @SerializedName("sso_session_ttl")
    private String ssoSessionTtl;
    @SerializedName("scope")
    public String scope;
    /**
     * Gson fills this from either user_id or uuid in the incoming JSON, and writes it back under
     * user_id when serializing.
     */
    @SerializedName(value = "user_id", alternate = {"uuid"})
    private String userId;
    @SerializedName("tmobileid")
    private String tmobileId;
    @SerializedName("session_number")
    public String sessionNumber;
    /**
     * The key user_input fills this plain string, while the similar key userInput on the next
     * field is read as a UserContact object; the two keys differ only in spelling.
     */
    @SerializedName("user_input")
    private String userInput;
    @SerializedName("userInput")
    private UserContact userContact;
    @SerializedName("userInfoDetails")
    public UserInfoDetails userInfoDetails;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("redirect_uri")
    private String redirectUri;
    /**
     * Two refresh-token fields come from two different keys, refresh_token here and refreshToken
     * below, so a reply may fill either one; only refreshTokenAlt has a setter.
     */
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("refreshToken")
    public String refreshTokenAlt;
    /**
     * Each element is a string-to-string map from the id_tokens array; the Parcel stores the list
     * with writeList and rebuilds it with readArrayList.
     */
    @SerializedName("id_tokens")
    public ArrayList<HashMap<String, String>> idTokens;

    public AuthToken(Parcel in)
    {
        accessToken      = in.readString();
        accessTokenType  = in.readString();
        accessTokenTtl   = in.readFloat();
        code             = in.readString();
        ssoSessionId     = in.readString();
        ssoSessionTtl    = in.readString();
        scope            = in.readString();
        userId           = in.readString();
        tmobileId        = in.readString();
        sessionNumber    = in.readString();
        userInput        = in.readString();
        userContact      = in.readParcelable(UserContact.class.getClassLoader());
        userInfoDetails  = in.readParcelable(UserInfoDetails.class.getClassLoader());
        statusCode       = in.readString();
        redirectUri      = in.readString();
        refreshToken     = in.readString();
        firstName        = in.readString();
        refreshTokenAlt  = in.readString();
        // Uses the HashMap class loader to rebuild each map element that writeList stored in
        // writeToParcel.
        idTokens         = in.readArrayList(HashMap.class.getClassLoader());
    }


    public AuthToken() {}


    public String getUserId()
    {
        return userId;
    }


    public String getTmobileId()
    {
        return tmobileId;
    }


    public void setCode(String code)
    {
        this.code = code;
    }


    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }


    public void setIdTokens(ArrayList<HashMap<String, String>> idTokens)
    {
        this.idTokens = idTokens;
    }


    public void setRefreshTokenAlt(String refreshTokenAlt)
    {
        this.refreshTokenAlt = refreshTokenAlt;
    }


    public void setScope(String scope)
    {
        this.scope = scope;
    }


    public void setSessionNumber(String sessionNumber)
    {
        this.sessionNumber = sessionNumber;
    }


    public void setSsoSessionId(String ssoSessionId)
    {
        this.ssoSessionId = ssoSessionId;
    }


    public void setSsoSessionTtl(String ssoSessionTtl)
    {
        this.ssoSessionTtl = ssoSessionTtl;
    }


    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }


    public void setTmobileId(String tmobileId)
    {
        this.tmobileId = tmobileId;
    }


    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }


    public void setAccessTokenTtl(float accessTokenTtl)
    {
        this.accessTokenTtl = accessTokenTtl;
    }


    public void setAccessTokenType(String accessTokenType)
    {
        this.accessTokenType = accessTokenType;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(accessToken);
        dest.writeString(accessTokenType);
        dest.writeFloat(accessTokenTtl);
        dest.writeString(code);
        dest.writeString(ssoSessionId);
        dest.writeString(ssoSessionTtl);
        dest.writeString(scope);
        dest.writeString(userId);
        dest.writeString(tmobileId);
        dest.writeString(sessionNumber);
        dest.writeString(userInput);
        dest.writeParcelable(userContact, flags);
        dest.writeParcelable(userInfoDetails, flags);
        dest.writeString(statusCode);
        dest.writeString(redirectUri);
        dest.writeString(refreshToken);
        dest.writeString(firstName);
        dest.writeString(refreshTokenAlt);
        dest.writeList(idTokens);
    }


    public void setUserInfoDetails(UserInfoDetails userInfoDetails)
    {
        this.userInfoDetails = userInfoDetails;
    }


    public String getAccessToken()
    {
        return accessToken;
    }


    /**
     * Returns the first map without checks, so idTokens must be non-null and non-empty: a null
     * list throws NullPointerException and an empty one IndexOutOfBoundsException.
     */
    public HashMap<String, String> getFirstIdToken()
    {
        return idTokens.get(0);
    }


    public String getSsoSessionId()
    {
        return ssoSessionId;
    }


    public String getSsoSessionTtl()
    {
        return ssoSessionTtl;
    }


    public String getStatusCode()
    {
        return statusCode;
    }


    public String getRedirectUri()
    {
        return redirectUri;
    }


    public void setUserContact(UserContact userContact)
    {
        this.userContact = userContact;
    }


    public UserContact getUserContact()
    {
        return userContact;
    }


    public void setUserId(String userId)
    {
        this.userId = userId;
    }


    public String getUserInput()
    {
        return userInput;
    }
}
