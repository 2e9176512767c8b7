/*
 * Keeps one process-wide user record whose getters read login state from a SessionPrefs store. The
 * saved access token and auth code are parsed from JSON and checked for expiry, and the biometric
 * registration flag is mirrored into AppConfig. getInstance must run with a Context before any
 * store-backed method, because only the Context constructor sets the static sessionStore. The
 * public profile fields travel separately through a Parcel, in a fixed order shared by
 * writeToParcel and the Parcel constructor.
 */
package app.auth.model2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.R;
import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import auth.feature.AppConfig;
import auth.feature.AuthCode;
import auth.feature.AuthToken;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import com.google.gson.Gson;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

/**
 * Model class which holds information about the user.
 */

public class UserInfo implements Parcelable {
    /**
     * Set by the first getInstance call; later calls return it and ignore their Context.
     */
    public static UserInfo instance = null;
    /**
     * Static, so each call of the Context constructor replaces it for every instance; the Parcel
     * constructor leaves it untouched.
     */
    public static SessionPrefs sessionStore = null;
    public String firstName;
    public boolean isBioEnabled;
    public boolean isBioRegistered;
    public boolean keepMeLoggedIn;
    public String userId;
    public String clientId;
    public boolean isPrimaryUser;
    public String transId;
    public boolean needsBioChangedEmail;
    public boolean bioUpdateEmail;
    public String msisdn;
    public String email;
    public String displayType;
    public boolean logoutFlag;

    public UserInfo(Context context){
        sessionStore = new SessionPrefs(context);
    }

    public synchronized static UserInfo getInstance(Context context){
        if (instance == null){
            instance = new UserInfo(context);
        }
        return instance;
    }

    /**
     * Reads the stored access-token JSON; an empty value means no login has been saved and throws
     * NO_SESSION with the no-session message.
     */
    public AuthToken getSession() throws ASDKException {
        String accessTokenString = sessionStore.getString("com.valsaro.rassdk.accesstoken");
        if (accessTokenString.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION,
                    AsdkContextProvider.context.getResources().getString(R.string.no_session_initialized));
        }
        AuthToken authToken = new Gson().fromJson(accessTokenString, AuthToken.class);

        // After parsing, the token is returned only while RasResponseParser.isDateInFuture accepts
        // its SSO session id and TTL; otherwise NO_SESSION is thrown with the expired-session
        // message.
        if(!RasResponseParser.isDateInFuture(authToken.getSsoSessionId(), authToken.getSsoSessionTtl())) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION,
                    AsdkContextProvider.context.getResources().getString(R.string.session_expired_invalid));
        }
        return authToken;
    }

    /**
     * Applies the same empty and expiry checks as getSession, to the stored auth-code JSON
     * instead.
     */
    public AuthCode getAuthCode() throws ASDKException {
        String authCodeString = sessionStore.getString("com.valsaro.rassdk.authcode");
        if (authCodeString.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION,
                    AsdkContextProvider.context.getResources().getString(R.string.no_session_initialized));
        }
        AuthCode authCode = new Gson().fromJson(authCodeString, AuthCode.class);

        if(!RasResponseParser.isDateInFuture(authCode.getSsoSessionId(), authCode.getSsoSessionTtl())) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION,
                    AsdkContextProvider.context.getResources().getString(R.string.session_expired_invalid));
        }
        return authCode;
    }

    public String getFirstName() {
        return sessionStore.getString("com.valsaro.firstName");
    }

    /**
     * Any failure reading the flag is logged and treated as enabled, the opposite default to
     * isBasRegistered.
     */
    public boolean isBasEnabled() {
        try{
            return sessionStore.getBoolean("com.valsaro.rassdk.isBasEnabled");
        }catch (Exception exception){
            timber.log.Timber.e(exception);
          return true;
        }
    }

    /**
     * Writes the flag to this object, to AppConfig and to the store, so later reads agree; returns
     * this so calls can be chained.
     */
    public UserInfo setBasRegistered(boolean basRegistered) {
        this.isBioRegistered = basRegistered;
        AppConfig.INSTANCE.basRegistered = basRegistered;
        sessionStore.putBoolean("com.valsaro.rassdk.isbasregistered", basRegistered);
        return this;
    }

    public boolean isBasRegistered() {
        try {
            // Each successful read refreshes AppConfig's copy; a failed read logs, returns false
            // and leaves AppConfig unchanged.
            boolean isBasRegistered = sessionStore.getBoolean("com.valsaro.rassdk.isbasregistered");
            AppConfig.INSTANCE.basRegistered = isBasRegistered;
            return isBasRegistered;
        }catch (Exception exception){
            timber.log.Timber.e(exception);
        }
        return false;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "firstName='" + firstName + '\'' +
                ", isBioEnabled=" + isBioEnabled +
                ", isBioRegistered=" + isBioRegistered +
                ", keepMeLoggedIn=" + keepMeLoggedIn +
                ", userId='" + userId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", isPrimaryUser=" + isPrimaryUser +
                ", transId='" + transId + '\'' +
                ", needsBioChangedEmail=" + needsBioChangedEmail +
                ", bioUpdateEmail=" + bioUpdateEmail +
                ", msisdn='" + msisdn + '\'' +
                ", email='" + email + '\'' +
                ", displayType='" + displayType + '\'' +
                ", logoutFlag=" + logoutFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field: fourteen values, strings as strings and each boolean as one byte, 1 or 0.
        dest.writeString(this.firstName);
        dest.writeByte(this.isBioEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBioRegistered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.keepMeLoggedIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.userId);
        dest.writeString(this.clientId);
        dest.writeByte(this.isPrimaryUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.transId);
        dest.writeByte(this.needsBioChangedEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bioUpdateEmail ? (byte) 1 : (byte) 0);
        dest.writeString(this.msisdn);
        dest.writeString(this.email);
        dest.writeString(this.displayType);
        dest.writeByte(this.logoutFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds only the public instance fields; the static instance and sessionStore are not
     * changed, so the store-backed getters still depend on getInstance.
     */
    public UserInfo(Parcel in) {
        this.firstName = in.readString();
        // Any nonzero byte reads back as true, so the 1 written by writeToParcel becomes true and
        // 0 becomes false.
        this.isBioEnabled = in.readByte() != 0;
        this.isBioRegistered = in.readByte() != 0;
        this.keepMeLoggedIn = in.readByte() != 0;
        this.userId = in.readString();
        this.clientId = in.readString();
        this.isPrimaryUser = in.readByte() != 0;
        this.transId = in.readString();
        this.needsBioChangedEmail = in.readByte() != 0;
        this.bioUpdateEmail = in.readByte() != 0;
        this.msisdn = in.readString();
        this.email = in.readString();
        this.displayType = in.readString();
        this.logoutFlag = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a UserInfo from a Parcel through the Parcel constructor and create
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
