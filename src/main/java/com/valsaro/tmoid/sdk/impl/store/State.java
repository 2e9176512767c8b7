/*
 * Immutable snapshot of the SDK's runtime state: Android context, device identifiers, feature
 * flags, the access token, user and token records, pending transaction and login progress.
 * Immutables generates the concrete class. Unlike the other store types here, it has no Gson
 * adapters.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;

import org.immutables.value.Value;

@Value.Immutable
public abstract class State {

    public abstract Context serviceContext();

    public abstract String  UUID();
    public abstract String  deviceId();

    public abstract boolean shapeEnable();
    public abstract boolean isAgentConnected();

    public abstract boolean isMasterApp();

    public abstract boolean akaOff();

    public abstract AppAction.Actions lastAction();


    public abstract AccessToken accessToken();

    public abstract NalOverride nalOverride();

    public abstract boolean isAuthCode();

    /**
     * Two separate user records are kept side by side, each its own UserInfo.
     */
    public abstract UserInfo userInfo();
    public abstract UserInfo userInfoNotMe();
    
    public abstract DatInfo datInfo();
    public abstract SitInfo sitInfo();
    public abstract AuthCode authCode();

    public abstract AppToWeb appToWeb();

    public abstract String previousTokenResponse();
    public abstract String previousCodeResponse();

    public abstract int simState();
    public abstract boolean optionalMsisdn();

    public abstract int countOfAttemptedDat();

    public abstract RemTransaction remTransaction();

    public abstract LoginState loginState();

    public abstract boolean removeProgressSpinner();
    public abstract boolean progressClearBackground();

    public abstract LoginAttemptUser currentLoginAttempt();

    /**
     * True only when the DAT record's status is HasDatToken. datInfo() may not be null, because
     * Immutables rejects null for attributes not marked nullable.
     */
    public boolean hasDat() { return datInfo().status() == DatInfo.Status.HasDatToken; }

}
