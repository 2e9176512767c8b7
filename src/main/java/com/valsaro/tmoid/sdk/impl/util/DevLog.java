package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

/**
 * Sends the SDK's Timber logging to logcat: init() plants a debug tree once.
 */
public class DevLog {

    public void init() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
