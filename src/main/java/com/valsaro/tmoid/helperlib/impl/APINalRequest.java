/*
 * Parcelable API request whose action is always NONE, built from explicit fields or from an
 * IAMUser. It converts back to an IAMUser, reading the keep-me-logged-in flag from the current
 * store state. Parcel writing and field equality come from APIRequest.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.Map;

public class APINalRequest extends APIRequest implements Parcelable {
    public APINalRequest(String userId, String client_id, String transId, Map<String, String> oauthParameters) {
        super(userId, APIRequest.NONE, client_id, transId, oauthParameters);
    }

    public APINalRequest(IAMUser iamUser){
        super(iamUser.getUserId(), APIRequest.NONE, iamUser.getClientId(), iamUser.getTransId(), iamUser.getOauthParameters());
    }

    protected APINalRequest(Parcel in) {
        super(in);
    }

    public static final Creator<APINalRequest> CREATOR = new Creator<APINalRequest>() {
        @Override
        public APINalRequest createFromParcel(Parcel in) {
            return new APINalRequest(in);
        }

        @Override
        public APINalRequest[] newArray(int size) {
            return new APINalRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to APIRequest.equals, which compares user id, action, client id and
        // transaction id, so any APIRequest with matching fields counts as equal.
        if (o == null) return false;

        if(!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only the transaction id stays consistent with equals, since equal requests share
        // it.
        return transId.hashCode();
    }

    public IAMUser toIAMUser() {
        return new IAMUser(
                getTransId(),
                getUserId(),
                null,
                ((State) Store.getInstance().getState()).userInfo().keepMeLoggedIn(),
                getClientId(),
                getOauthParameters()
        );
    }

    @Override
    public String toString() {
        return "request{"+super.toString()+"}";
    }
}
