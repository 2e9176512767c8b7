package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.store.AppAction;
import javax.inject.Inject;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

public class AidlVersion {

    /** Set by the component's members injector. */
    @Inject
    Store<AppAction, State> store;

    // Version of AIDL interface this version of the agent supports
    int selfAPIVersion;
    // Version of AIDL interface this version of the caller supports
    int callerAPIVersion;
    boolean isMasterApp;

    public AidlVersion(int callerVersion, Context ctx) {
        Injection.create(ctx)
            .getComponent()
            .inject(this);

        selfAPIVersion = 1;
        callerAPIVersion = callerVersion;
        isMasterApp = ((State) Store.getInstance().getState()).isMasterApp();
    }

    public Boolean checkAPIVersions(){

        if(callerAPIVersion < 1 || selfAPIVersion < 1)
            return false;

        if(isMasterApp){
            return callerAPIVersion <= selfAPIVersion ? true : false;
        }

        return (!isMasterApp && callerAPIVersion >= selfAPIVersion)?
                true : false;
    }
}
