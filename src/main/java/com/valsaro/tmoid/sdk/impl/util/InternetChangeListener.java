/*
 * A broadcast receiver that, on each intent, injects its NetworkTimeUtil, asks it to capture the
 * time after a network change and then sets isBroadCasted.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import javax.inject.Inject;

public class InternetChangeListener extends BroadcastReceiver {

    public boolean isBroadCasted = false;

    @Inject
    NetworkTimeUtil networkTimeUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before the capture call, which uses the networkTimeUtil set here.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        Timber.e("InternetChangeListener onReceive called");
        networkTimeUtil.captureTimeOnNetworkChange();
        isBroadCasted = true;
    }
}
