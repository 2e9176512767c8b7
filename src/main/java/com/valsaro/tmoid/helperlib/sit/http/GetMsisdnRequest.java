/*
 * A Parcelable request whose method name is fixed to getMSISDN, so callers supply only a channel.
 * The Parcel constructor and CREATOR let it be rebuilt from a Parcel.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMsisdnRequest extends Request {
    private static final String METHOD_NAME = "getMSISDN";

    public GetMsisdnRequest(String channel) {
        super(METHOD_NAME, channel);
    }

    protected GetMsisdnRequest(Parcel p) {
        super(p);
    }

    public static final Parcelable.Creator<GetMsisdnRequest> CREATOR = new Parcelable.Creator<GetMsisdnRequest>() {
        public GetMsisdnRequest createFromParcel(Parcel p) {
            return new GetMsisdnRequest(p);
        }

        public GetMsisdnRequest[] newArray(int size) {
            return new GetMsisdnRequest[size];
        }
    };
}
