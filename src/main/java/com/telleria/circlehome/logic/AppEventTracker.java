package com.telleria.circlehome.logic;

import com.telleria.circlehome.ui.CircleHomeApplication;

/** Reports an app event (AppEventLogger) from screens that have no context at hand. */
public final class AppEventTracker {

    private AppEventTracker() {
    }

    public static void track(AbsAppEventProxy.EventType eventType) {
        AppEventLogger.onEvent(eventType, CircleHomeApplication.appContext);
    }

    public static void trackEvent(AbsAppEventProxy.EventType eventType) {
        track(eventType);
    }
}
