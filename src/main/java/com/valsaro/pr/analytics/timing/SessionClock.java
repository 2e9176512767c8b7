package com.valsaro.pr.analytics.timing;

/**
 * Times the app's analytics session: when it started and when it last came to the foreground.
 */
public final class SessionClock {

    private static long sessionStartTime;
    private static long resumeTime;

    private SessionClock() {
    }

    /** @return the start of the session in milliseconds since 1970, 0 before startSession */
    public static long getSessionStartTime() {
        return sessionStartTime;
    }

    public static void startSession() {
        sessionStartTime = System.currentTimeMillis();
        resumeTime = sessionStartTime;
    }

    public static void resumeSession() {
        resumeTime = System.currentTimeMillis();
    }
}
