package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.utils.Logger2;

/**
 * Records the app's usage events (AbsAppEventProxy.EventType). The analytics service they went to
 * is not part of this build, so each event is written to the app log.
 */
public final class AppEventLogger {

    private static final String TAG = AppEventLogger.class.getSimpleName();

    private AppEventLogger() {
    }

    public static void onEvent(AbsAppEventProxy.EventType eventType, Context context) {
        Logger2.i(TAG, "event " + eventType.name());
    }
}
