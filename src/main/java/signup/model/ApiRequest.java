package signup.model;

import android.os.Parcel;
import android.os.Parcelable;

import auth.feature.AppConfig;
import app.auth.sim.LanguageCode;

import java.util.HashMap;
import java.util.Map;

/**
 * The Parcel constructor must read fields in the same order writeToParcel writes them: id, userId,
 * token, then the map.
 */
public class ApiRequest implements Parcelable {

    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        @Override
        public ApiRequest createFromParcel(Parcel in) {
            return new ApiRequest(in);
        }

        @Override
        public ApiRequest[] newArray(int size) {
            return new ApiRequest[size];
        }
    };
    public Map<String, String> oauthParameters;
    public String id;
    public String userId;
    public String token;

    public ApiRequest() {
    }

    public ApiRequest(Parcel in) {
        id = in.readString();
        userId = in.readString();
        token = in.readString();
        // writeToParcel always writes a HashMap, so this cast holds for parcels it produced.
        oauthParameters = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Caller params only add keys that are missing from the defaults. Of the default keys, only
     * redirect_uri and response_type can be replaced. For example, {display=x, scope=y} keeps the
     * default display and adds scope=y.
     */
    public ApiRequest(String userId, String token, String id, Map<String, String> params) {
        this.userId = userId;
        this.token = token;
        this.id = id;
        // start with default parameters
        this.oauthParameters = this.defaultOAuthParameters();
        if (null != params && !params.isEmpty()) {
            timber.log.Timber.w("overriding OAUTH defaults");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                timber.log.Timber.w("%s=%s", entry.getKey(), entry.getValue());
                // Add all values from the given param, except for the required parameters
                // which must only be overridden with great care
                if (!this.oauthParameters.containsKey(entry.getKey())) {
                    this.oauthParameters.put(entry.getKey(), entry.getValue());
                }
            }
            // Required parameters are overridden explicitly
            if (params.containsKey("redirect_uri")) {
                this.oauthParameters.put("redirect_uri", params.get("redirect_uri"));
            }
            if (params.containsKey("response_type")) {
                this.oauthParameters.put("response_type", params.get("response_type"));
            }
        } else {
            // fall back to the default parameters
            this.oauthParameters = this.defaultOAuthParameters();
        }
    }

    /**
     * Default OAuth parameters - a dictionary of parameters which will be added to the sign-up URL
     *
     * @return Map<String, String> - default OAuth parameters
     */
    public Map<String, String> defaultOAuthParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("display", AppConfig.INSTANCE.isCacheEnabled ? "sdk" : "app");
        params.put("language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        params.put("redirect_uri", "https://localhost");
        params.put("response_type", "code");
        return params;
    }

    /**
     * Makes the request ready to send: a request built without parameters (the empty
     * constructor or a parcel without them) gets the default OAuth parameters.
     */
    public void prepare() {
        if (this.oauthParameters == null) {
            this.oauthParameters = defaultOAuthParameters();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApiRequest)) return false;
        ApiRequest that = (ApiRequest) o;
        // userId and id on this object must be non-null, or this throws NullPointerException.
        // hashCode uses only id, which stays consistent with this equality.
        if (!userId.equals(that.userId)) return false;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // token is left out of this text.
        return "APIRequest{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", oauthParameters=" + oauthParameters +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(token);
        // This throws ClassCastException if oauthParameters holds any Map other than a HashMap.
        dest.writeSerializable((HashMap<String, String>) oauthParameters);
    }
}
