/*
 * A Parcelable response that counts as successful when its 3GPP authentication response either
 * challenges the device for AKA or carries a valid AKA token. Each query is passed on to that
 * nested response. When the parent class reports no error, an authentication-type exception is
 * built here with the response code, or with a generic message.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

public class AkaTokenResponseWith3GppAuth extends MultiResponseWith3GppAuth {
    public AkaTokenResponseWith3GppAuth() { }

    public AkaTokenResponseWith3GppAuth(Parcel p) {
        super(p);
    }

    @Override
    public boolean isSuccessful() {
        return isUeChallengedForAka() || hasValidAkaToken();
    }

    public boolean isUeChallengedForAka() {
        return getX3GppAuthenticationResponse().isUeChallengedForAka();
    }

    public boolean hasValidAkaToken() {
        return getX3GppAuthenticationResponse().hasValidAkaToken();
    }

    public String getAkaToken() {
        return getX3GppAuthenticationResponse().getAkaToken();
    }

    @Override
    public SitServerCommunicationErrorException generateErrorException() {
        SitServerCommunicationErrorException exception = super.generateErrorException();
        // Errors found by the parent take precedence, and an authentication error is built here
        // only when the parent found none.
        if (exception == null) {
            if (!isSuccessful()) {
                exception = new SitServerCommunicationErrorException(SitErrorType.AUTHENTICATION, this.getX3GppAuthenticationResponse().getResponseCode());
            } else {
                // This branch runs even when the response counts as successful, so the method
                // never returns null once the parent returns none.
                exception = new SitServerCommunicationErrorException(SitErrorType.AUTHENTICATION, "unexpected error");
            }
        }
        return exception;
    }

    public static final Parcelable.Creator<AkaTokenResponseWith3GppAuth> CREATOR = new Parcelable.Creator<AkaTokenResponseWith3GppAuth>() {
        public AkaTokenResponseWith3GppAuth createFromParcel(Parcel p) {
            return new AkaTokenResponseWith3GppAuth(p);
        }

        public AkaTokenResponseWith3GppAuth[] newArray(int size) {
            return new AkaTokenResponseWith3GppAuth[size];
        }
    };
}
