package com.garletra.android.framework.service;

import android.content.Context;

import com.dorrotro.android.client.utils.AppSDKConfig;

/**
 * The UAF client framework's shared state: the application context it runs in and the client
 * configuration read through it.
 */
public final class Mfac {

    private static final Mfac INSTANCE = new Mfac();

    private Context context;

    private Mfac() {
    }

    public static Mfac Instance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }

    public AppSDKConfig getConfig() {
        return AppSDKConfig.getInstance(getContext());
    }
}
