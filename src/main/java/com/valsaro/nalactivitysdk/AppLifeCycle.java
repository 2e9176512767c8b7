/*
 * Tracks the app's lifecycle for analytics. onCreate makes a process-wide session id and a fresh
 * AppUuid, and records the launch time once. onEnterForeground stamps the last launch time, makes
 * a new per-visit id, dispatches a foreground-start event and sets foregroundStartTime.
 * onEnterBackground dispatches a foreground-stop event and sends a span with the time spent in the
 * foreground. onEnterBackground relies on currentSessionId and foregroundStartTime from
 * onEnterForeground, and context must be assigned before onEnterForeground runs.
 */
package com.valsaro.nalactivitysdk;

import android.content.Context;
import android.content.SharedPreferences;

import connection.core.TraceFinishJob;
import connection.core.TraceSendJob;
import app.storage2.AppPrefs;
import app.analytics.events.LifecycleEvent;
import app.identity.AppUuid;
import app.identity.SessionUuid;
import app.auth.sim.SdkUtil;

import java.util.UUID;

import s2.s.h;
import s2.s.k;
import s2.s.t;

public class AppLifeCycle implements k {
    public UUID sessionId;
    public UUID currentSessionId;


    /**
     * The start time of app foreground
     */
    public long foregroundStartTime;

    /**
     * Check the app start foreground or not
     */
    public boolean isFirstForeground;

    public Context context;


    /**
     * Returns the stored first launch time, or 0 when none is stored, then overwrites it with 0,
     * so a second call returns 0 until something stores a new value.
     */
    public static long takeFirstLaunchTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ANALYTICS_LAUNCH", Context.MODE_PRIVATE);
        long firstLaunchTime = prefs.getLong("first_launch_time", 0L);
        prefs.edit().putLong("first_launch_time", 0L).apply();
        return firstLaunchTime;
    }

    @t(h.a.ON_CREATE)
    public void onCreate() {
        sessionId = UUID.randomUUID();
        SessionUuid.getInstance().uuid = sessionId;
        AppUuid.getInstance().uuid = UUID.randomUUID();

        // The launch time is written only when AppPrefs reports 0, so later creates keep the first
        // value; with no appContext the value written is 0.
        if (AppPrefs.getAppLaunchTime() == 0L) {
            long launch_time = 0;
            Context appContext = AppPrefs.appContext;
            if (appContext != null) {
                launch_time = SdkUtil.getLocalTimeMillis(appContext);
            }
            AppPrefs.prefs.edit().putLong("appLaunchTime", launch_time).apply();
        }
        this.isFirstForeground = true;

    }

    @t(h.a.ON_STOP)
    public void onEnterBackground() {
        // Report the time spent in the foreground for this session.
        LifecycleEvent event;
        synchronized (SdkUtil.class) {
            event = new LifecycleEvent();
            event.name = "analytics.lifecycle.foreground_stop";
            event.sessionId = sessionId;
            event.attributes = event.buildAttributes(null);
        }
        event.payload = this.getClass().getName();
        event.dispatch();
        // Duration is now minus foregroundStartTime: started at 1,000 and stopped at 61,000 gives
        // 60,000 ms.
        new TraceSendJob(this.getClass().getCanonicalName(), 1200, currentSessionId.toString(), System.currentTimeMillis() - foregroundStartTime).sendSpan();
    }

    @t(h.a.ON_START)
    public void onEnterForeground() {
        long launch_time = 0;
        Context appContext = AppPrefs.appContext;
        if (appContext != null) {
            launch_time = SdkUtil.getLocalTimeMillis(appContext);
        }
        AppPrefs.prefs.edit().putLong("lastLaunchTime", launch_time).apply();
        LifecycleEvent event;
        currentSessionId = UUID.randomUUID();
        if (isFirstForeground) {
            event = SdkUtil.newForegroundStartEvent(sessionId, isFirstForeground);
            event.payload = this.getClass().getName();
            event.dispatch();
            isFirstForeground = false;
        } else {
            // Only later visits replace the AppUuid with the per-visit id; the first visit keeps
            // the one chosen in onCreate.
            AppUuid.getInstance().uuid = currentSessionId;
            event = SdkUtil.newForegroundStartEvent(sessionId, isFirstForeground);
            event.payload = this.getClass().getName();
            event.dispatch();
        }

        // Reading the first launch time also resets it, so it is read once.
        long firstLaunchTime = takeFirstLaunchTime(context);
        // Zero means no pending first launch time, so a trace is finished and timing starts now; a
        // stored value makes the first visit's duration count from that launch.
        if (firstLaunchTime == 0) {
            new TraceFinishJob(this.getClass().getCanonicalName(), currentSessionId.toString()).finishTrace();
            foregroundStartTime = System.currentTimeMillis();
        } else {
            //If first launch started the foregroundStartTime pick it.
            foregroundStartTime = firstLaunchTime;
        }
    }

}
