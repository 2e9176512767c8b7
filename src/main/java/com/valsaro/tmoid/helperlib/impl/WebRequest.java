package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * A request for the sign-in web view: its action (1 login, 2 forgot password, 3 sign-up,
 * 4 server action, 6 notification, 7 bio server action, 8 bio push, 9 profile link) picks the
 * page IAMWebPresenter opens.
 */
public class WebRequest extends APIRequest implements Parcelable {

    public WebRequest(String userId, int action, String client_id, String transId, Map<String, String> oauthParameters) {
        super(userId, action, client_id, transId, oauthParameters);
    }

    protected WebRequest(Parcel in) {
        super(in);
    }

    public static final Creator<WebRequest> CREATOR = new Creator<WebRequest>() {
        @Override
        public WebRequest createFromParcel(Parcel in) {
            return new WebRequest(in);
        }

        @Override
        public WebRequest[] newArray(int size) {
            return new WebRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
