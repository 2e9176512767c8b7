/*
 * Holds one OAuth request: user, client and request ids plus a parameter map that starts from
 * defaults read from AppConfig and then takes caller entries. Instances can pass between Android
 * components as a Parcelable carrying the three ids and the map. Equality uses userId and
 * requestId, and hashing uses requestId alone.
 */
package app.fallback.model;

import android.os.Parcel;
import android.os.Parcelable;

import auth.feature.AppConfig;
import app.auth.sim.LanguageCode;

import java.util.HashMap;
import java.util.Map;

public class APIRequest implements Parcelable {
    public String userId;
    public String clientId;
    public String requestId;
    public HashMap<String,String> oauthParameters;

    public APIRequest() {}

    public APIRequest(String userId, String clientId, String requestId, Map<String,String> parameters) {
        this.userId = userId;
        this.clientId = clientId;
        this.requestId = requestId;

        // Defaults go in first, so the containsKey check below keeps the default for any key the
        // caller repeats, except the two overwritten afterwards.
        this.oauthParameters = buildDefaultParameters();

        if(parameters != null && !parameters.isEmpty()) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Example: the caller passes display=web and scope=email; display keeps its
                // default of app or sdk, and scope is added.
                if(!this.oauthParameters.containsKey(entry.getKey()))
                    this.oauthParameters.put(entry.getKey(), entry.getValue());
            }

            // Caller-supplied redirect URI and response type replace the defaults
            if(parameters.containsKey("redirect_uri"))
                this.oauthParameters.put("redirect_uri", parameters.get("redirect_uri"));

            if(parameters.containsKey("response_type"))
                this.oauthParameters.put("response_type", parameters.get("response_type"));

        } else
            this.oauthParameters = buildDefaultParameters();
    }

    /**
     * display is app or sdk depending on AppConfig.INSTANCE.encryptionEnabled, and language comes
     * from LanguageCode.tagOf applied to AppConfig.INSTANCE.retryCount; a new map is built on
     * every call.
     */
    public HashMap<String, String> buildDefaultParameters() {
        HashMap<String, String> defaultParameters = new HashMap<>();

        if(!AppConfig.INSTANCE.encryptionEnabled)
            defaultParameters.put("display", "app");
        else defaultParameters.put("display", "sdk");

        defaultParameters.put("language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        defaultParameters.put("redirect_uri", "https://localhost");
        defaultParameters.put("response_type", "code");

        return defaultParameters;
    }

    /**
     * Makes the request ready to send: a request built without parameters (the empty
     * constructor or a parcel without them) gets the default OAuth parameters.
     */
    public void prepare() {
        if (this.oauthParameters == null) {
            this.oauthParameters = buildDefaultParameters();
        }
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof APIRequest)) return false;

        APIRequest apiRequestObj = (APIRequest) object;
        // Both ids must be non-null on this object before calling; clientId and oauthParameters
        // play no part in equality.
        if (!userId.equals(apiRequestObj.userId)) return false;
        if (!requestId.equals(apiRequestObj.requestId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal requests share a requestId; requestId must be
        // non-null.
        return requestId.hashCode();
    }

    @Override
    public String toString() {
        return "APIRequest{" +
                "id='" + requestId + '\'' +
                ", userId='" + userId + '\'' +
                ", oauthParameters=" + oauthParameters +
                '}';
    }

    public APIRequest(Parcel in) {
        // Reads in the same order writeToParcel writes: requestId, userId, clientId, then the map;
        // changing one order without the other mixes up the values.
        requestId = in.readString();
        userId = in.readString();
        clientId = in.readString();
        oauthParameters = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(userId);
        dest.writeString(clientId);
        dest.writeSerializable(oauthParameters);
    }

    public static final Creator<APIRequest> CREATOR = new Creator<APIRequest>() {
        @Override
        public APIRequest createFromParcel(Parcel in) {
            return new APIRequest(in);
        }

        @Override
        public APIRequest[] newArray(int size) {
            return new APIRequest[size];
        }
    };
}
