/*
 * Base for requests passed across the helper library's binder. It holds user, client and
 * transaction ids, an action code, OAuth parameters and an optional response, and writes them to a
 * Parcel in a fixed order. Construction runs dependency injection, checks the ids for null, then
 * fills OAuth parameters from defaults that depend on the store's auth-code mode, letting caller
 * values add keys. Equality and hashing rest on the ids and action.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import javax.inject.Inject;

import app.log2.AppLogger;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

public abstract class APIRequest implements Parcelable {

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;
    public static final int NONE = 0;

    public static final String KEY_DISPLAY = "display";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_RESPONSE_TYPE = "response_type";

    public static final String VALUE_DISPLAY = "sdk";
    public static final String VALUE_DISPLAY_APP = "app";
    public static final String VALUE_DISPLAY_APP_OPTIONAL = "app O";
    public static final String VALUE_LANGUAGE = "en";
    public static final String VALUE_REDIRECT_URI = "https://localhost";
    public static final String VALUE_RESPONSE_TYPE = "code";

    protected String transId;
    protected String userId;
    protected int action;
    protected String client_id;
    protected HashMap<String, String> oauthParameters;

    protected APIResponse response;

    protected APIRequest() {
        // Every constructor, the Parcel one included, passes through here, so injected members are
        // set before any field is read or written.
        Injection.instance().getComponent().inject(this);
    }

    public APIRequest(String userId, int action, String client_id, String transId) {
        this();
        Preconditions.checkNotNull(userId);
        Preconditions.checkNotNull(client_id);
        Preconditions.checkNotNull(transId);

        this.userId = userId;
        this.action = action;
        this.client_id = client_id;
        this.transId = transId;

        // Defaults hold exactly four keys: display, language, redirect_uri and response_type.
        this.oauthParameters = getDefaultOathParams();
    }

    public APIRequest(String userId, int action, String client_id, String transId, Map<String, String> oauthParameters) {
        this(userId, action, client_id, transId);
        // Caller values only add keys the defaults lack, except redirect_uri, which always takes
        // the caller's value. Example: defaults plus caller {language=fr, scope=S, redirect_uri=R}
        // give language=en, scope=S, redirect_uri=R, with display and response_type unchanged.
        if(oauthParameters != null && !oauthParameters.isEmpty()){
            AppLogger.debug("overriding OAUTH defaults");
            for (Map.Entry<String, String> kv : oauthParameters.entrySet()) {
                AppLogger.debug("%s=%s", kv.getKey(), kv.getValue());
            }
            for (Map.Entry<String, String> kv : oauthParameters.entrySet()) {
                if (!this.oauthParameters.containsKey(kv.getKey())) {
                    this.oauthParameters.put(kv.getKey(), kv.getValue());
                }
            }
            if (oauthParameters.containsKey(KEY_REDIRECT_URI)) {
                this.oauthParameters.put(KEY_REDIRECT_URI, oauthParameters.get(KEY_REDIRECT_URI));
            }
        } else {
            // A null or empty map rebuilds the defaults, reading the store state again.
            this.oauthParameters = getDefaultOathParams();
        }
    }

    @Override
    public String toString() {
        return "APIRequest{" +
                "id='" + transId + '\'' +
                ", userId='" + userId + '\'' +
                ", action=" + action +
                ", client_id='" + client_id + '\'' +
                ", oauthParameters=" + oauthParameters +
                ", response=" + this.response +
                '}';
    }

    public HashMap<String, String> getDefaultOathParams(){
        HashMap<String, String> oauthParams = new HashMap<String, String>();
        // Reads the Store singleton rather than the injected field; auth-code mode sets display to
        // app, otherwise to sdk.
        boolean isAuthCode = ((State) Store.getInstance().getState()).isAuthCode();

        if (isAuthCode) {
            oauthParams.put(KEY_DISPLAY, VALUE_DISPLAY_APP);
        } else {
            oauthParams.put(KEY_DISPLAY, VALUE_DISPLAY);
        }

        oauthParams.put(KEY_LANGUAGE, VALUE_LANGUAGE);
        oauthParams.put(KEY_REDIRECT_URI, VALUE_REDIRECT_URI);
        oauthParams.put(KEY_RESPONSE_TYPE, VALUE_RESPONSE_TYPE);

        return oauthParams;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getClientId() {
        return this.client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public int getAction() {
        return action;
    }

    public APIResponse getResponse() {
        return response;
    }

    public void setResponse(APIResponse response) {
        this.response = response;
    }

    public String getTransId() {
        return transId;
    }

    public HashMap<String,String> getOauthParameters() {
        return oauthParameters;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // oauthParameters and response play no part in equality.
        if (!(o instanceof APIRequest)) return false;

        APIRequest that = (APIRequest) o;
        if (!this.userId.equals(that.userId)){
            return false;
        } else if (action != that.action){
            return false;
        }else if (!this.client_id.equals(that.getClientId())){
            return false;
        }else if (!this.transId.equals(that.transId)){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return this.transId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, as Parcel values carry no
        // names; adding a field means changing both.
        dest.writeString(transId);
        dest.writeString(userId);
        dest.writeInt(action);
        dest.writeString(client_id);
        dest.writeSerializable(oauthParameters);
        dest.writeParcelable(response, flags);
    }

    public APIRequest(Parcel in) {
        this();

        transId = in.readString();
        userId = in.readString();
        action = in.readInt();
        client_id = in.readString();
        // Unchecked cast of the Java-serialized map written by writeToParcel.
        oauthParameters = (HashMap<String, String>) in.readSerializable();
        // A null response was written as null and reads back as null; the class loader lets the
        // Parcel find APIResponse's CREATOR.
        response = in.readParcelable(APIResponse.class.getClassLoader());
    }

}
