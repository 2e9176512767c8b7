/*
 * Carries an AuthCode as a Parcelable, together with the SessionAction list gathered with it and a
 * session id, plus optional session state and a response code, message and detail. The only
 * constructor sets the code, actions and id. sessionInfo stays null and the response fields stay
 * null or zero until a caller sets them. Unlike AccessTokenResponse it has no token or action
 * field, so its parcel layout differs and neither class can read the other's parcel.
 */
package auth.feature;

import android.os.Parcel;
import android.os.Parcelable;

import b.v.f.session.SessionAction;

import java.util.ArrayList;
import java.util.List;

public class RasAuthcodeResponse implements Parcelable
{
    public static final Creator<RasAuthcodeResponse> CREATOR = new Creator<RasAuthcodeResponse>()
    {
        @Override
        public RasAuthcodeResponse createFromParcel(Parcel in) {
            return new RasAuthcodeResponse(in);
        }

        @Override
        public RasAuthcodeResponse[] newArray(int size) {
            return new RasAuthcodeResponse[size];
        }
    };
    public AuthCode authCode;
    public String sessionId;
    /**
     * The default empty list is replaced by whatever the constructor receives, null included;
     * writeTypedList and createTypedArrayList keep a null list null.
     */
    public List<SessionAction> sessionActions = new ArrayList<>();
    public SessionInfo sessionInfo;
    public int responseCode;
    public String responseMessage;
    public String responseDetail;


    public RasAuthcodeResponse(AuthCode code, List<SessionAction> actions, String sessionId)
    {
        this.authCode = code;
        this.sessionActions = actions;
        this.sessionId = sessionId;
    }


    public RasAuthcodeResponse(Parcel in)
    {
        authCode = in.readParcelable(AuthCode.class.getClassLoader());
        sessionActions  = in.createTypedArrayList(SessionAction.CREATOR);
        sessionId       = in.readString();
        sessionInfo     = in.readParcelable(SessionInfo.class.getClassLoader());
        responseCode    = in.readInt();
        responseMessage = in.readString();
        responseDetail  = in.readString();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.authCode, flags);
        dest.writeTypedList(sessionActions);
        dest.writeString(sessionId);
        dest.writeParcelable(sessionInfo, flags);
        dest.writeInt(responseCode);
        dest.writeString(responseMessage);
        dest.writeString(responseDetail);
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RasAuthcodeResponse{");
        sb.append("authCode='").append(authCode).append('\'');
        sb.append(", sessionActions=");

        StringBuilder result = new StringBuilder();
        if(sessionActions != null)
        {
            for (SessionAction x : sessionActions)
            {
                // Each action adds its getRemObject value and a newline; only authCode and the
                // actions appear in the text.
                result.append(x.getRemObject() + "\n");
            }
        }

        sb.append(result.toString());
        sb.append('}');
        return sb.toString();
    }
}
