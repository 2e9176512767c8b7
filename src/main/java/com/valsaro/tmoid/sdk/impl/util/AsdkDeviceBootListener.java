/*
 * A broadcast receiver that handles each intent by injecting its NetworkTimeUtil, setting
 * isBroadCasted to true and asking NetworkTimeUtil to capture the remote time. The intent's action
 * is not checked.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;

public  class AsdkDeviceBootListener extends BroadcastReceiver {
    public boolean isBroadCasted;

    @Inject
    NetworkTimeUtil networkTimeUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first, because networkTimeUtil is used below and only this call sets it.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        Timber.e("ASDK boot completed listener received");
        isBroadCasted= true;
        networkTimeUtil.captureRemoteTime();
    }
}
