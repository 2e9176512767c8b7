/*
 * Holds a device surrogate string, a secret key and a handshake offset so they can pass through a
 * Parcel, with a getter for each. The key travels by Java serialization inside the Parcel, and the
 * Parcel constructor delegates to readFromParcel.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import javax.crypto.SecretKey;

public class APIShieldHeaders implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, serialized key, int; readFromParcel reads in the same order, so a
        // change to one must be made to the other.
        dest.writeString(deviceSurrogate);
        dest.writeSerializable(secretKey);
        dest.writeInt(handshakeOffset);
    }
    public void readFromParcel(Parcel in){
        deviceSurrogate =                           in.readString();
        // The cast assumes the serialized object is a SecretKey; a null key written here reads
        // back as null.
        secretKey = (SecretKey)                     in.readSerializable();
        handshakeOffset =                           in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String deviceSurrogate;
    private SecretKey secretKey;
    private int handshakeOffset;

    public String getDeviceSurrogate() {
        return deviceSurrogate;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public int getHandshakeOffset() {
        return handshakeOffset;
    }

    @Override
    public String toString(){
        String rtn = "{";
        rtn += "deviceSurrogate=" + deviceSurrogate;
        rtn += ",secretKey=";
        if(secretKey != null) {
            // Flag 0 is Base64.DEFAULT, whose output ends with a newline, so the key's encoded
            // bytes appear inside the printed string; a null key prints as null.
            rtn += Base64.encodeToString(secretKey.getEncoded(), 0);
        }
        else{
            rtn += "null";
        }
        rtn += ",handshakeOffset="+handshakeOffset;
        rtn+= "}";

        return rtn;
    }

    public APIShieldHeaders(String deviceSurrogate, SecretKey secretKey, int handshakeOffset){
        this.deviceSurrogate = deviceSurrogate;
        this.secretKey = secretKey;
        this.handshakeOffset = handshakeOffset;
    }

    public static final Creator<APIShieldHeaders> CREATOR = new Creator<APIShieldHeaders>() {
        @Override
        public APIShieldHeaders createFromParcel(Parcel in) {
            return new APIShieldHeaders(in);
        }

        @Override
        public APIShieldHeaders[] newArray(int size) {
            return new APIShieldHeaders[size];
        }
    };

    public APIShieldHeaders(Parcel in) {
        readFromParcel(in);
    }
}
