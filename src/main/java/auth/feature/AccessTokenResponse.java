/*
 * Carries the result of a token step as a Parcelable: either an AuthToken or an AuthCode, the
 * SessionAction list gathered with it and an action string, plus optional session state and a
 * response code, message and detail. Each constructor fills only one of accessToken or authCode
 * and leaves the other null. Both constructors leave sessionInfo and the response fields at null
 * or zero for the caller to set. A Parcel is read back by position, so writeToParcel and the
 * Parcel constructor must handle the eight fields in the same order. CREATOR is what Android uses
 * to rebuild the object.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import b.v.f.session.SessionAction;

import java.util.ArrayList;
import java.util.List;

public class AccessTokenResponse implements Parcelable
{
    public static final Creator<AccessTokenResponse> CREATOR = new Creator<AccessTokenResponse>()
    {
        @Override
        public AccessTokenResponse createFromParcel(Parcel in) {
            return new AccessTokenResponse(in);
        }

        @Override
        public AccessTokenResponse[] newArray(int size) {
            return new AccessTokenResponse[size];
        }
    };
    public AuthToken accessToken;
    public AuthCode authCode;
    public String action;
    /**
     * Starts as an empty list, but both constructors replace it with the list passed in, which may
     * be null; writeTypedList and createTypedArrayList carry a null list through as null.
     */
    public List<SessionAction> sessionActions = new ArrayList<>();
    public SessionInfo sessionInfo;
    public int responseCode;
    public String responseMessage;
    public String responseDetail;

    public AccessTokenResponse(AuthToken accessToken, List<SessionAction> actions, String action)
    {
        this.accessToken    = accessToken;
        this.sessionActions = actions;
        this.action         = action;
    }


    public AccessTokenResponse(AuthCode code, List<SessionAction> actions, String action)
    {
        this.authCode    = code;
        this.sessionActions = actions;
        this.action      = action;
    }


    public AccessTokenResponse(Parcel in)
    {
        accessToken     = in.readParcelable(AuthToken.class.getClassLoader());
        authCode        = in.readParcelable(AuthCode.class.getClassLoader());
        sessionActions  = in.createTypedArrayList(SessionAction.CREATOR);
        action          = in.readString();
        sessionInfo     = in.readParcelable(SessionInfo.class.getClassLoader());
        responseCode    = in.readInt();
        responseMessage = in.readString();
        responseDetail  = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.accessToken, flags);
        dest.writeParcelable(this.authCode, flags);
        dest.writeTypedList(sessionActions);
        dest.writeString(action);
        dest.writeParcelable(sessionInfo, flags);
        dest.writeInt(responseCode);
        dest.writeString(responseMessage);
        dest.writeString(responseDetail);
    }


    @Override
    public String toString() {
        // Only the token, code, actions and action appear in the text; sessionInfo and the
        // response fields are left out.
        final StringBuilder sb = new StringBuilder("AccessTokenResponse{");
        sb.append("accessToken='").append(accessToken).append('\'');
        sb.append(", authCode=").append(authCode);
        sb.append(", sessionActions=");

        StringBuilder result = new StringBuilder();
        if(sessionActions != null)
        {
            for (SessionAction x : sessionActions)
            {
                // Each action adds its getRemObject value followed by a newline, so two actions
                // give two lines with no separator between them; a null list adds nothing.
                result.append(x.getRemObject() + "\n");
            }
        }

        sb.append(result.toString());
        sb.append(", action='").append(action).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
