/*
 * Tracks analytics sessions by observing lifecycle events. Creation assigns fresh session,
 * activation and launch ids and starts the session clock. Each move to the foreground resumes the
 * clock, records a fingerprint event and fixes a start time. Each move to the background records a
 * fingerprint event and an end event with the elapsed time. isSessionStarted tells the first
 * foreground after creation apart from later ones, and onEnterBackground needs onEnterForeground
 * to have run first for activationId and startTime.
 */
package com.valsaro.tmoid;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.pr.analytics.core.session.ActivationIdHolder;
import com.valsaro.pr.analytics.core.session.SessionIdHolder;
import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.pr.analytics.timing.SessionClock;
import com.valsaro.pr.connectionsdk.sdk.CreateEndEventCallable;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.connectionsdk.sdk.CreateStartEventCallable;

import connection.core.ConnectionSession;

import java.util.UUID;

public class AnalyticsAppLifeCycle implements LifecycleObserver {

    private static final String FIRST_LAUNCH_TIME_KEY = "first_launch_time";

    public static final String ANALYTICS_LAUNCH_PREF = "ANALYTICS_LAUNCH";
    private Context context;

    private long startTime;
    private boolean isSessionStarted = false;
    private UUID foreGroundUUID = UUID.randomUUID();
    /**
     * Null until the first ON_START, then replaced with a new random id on each foreground.
     */
    private UUID activationId = null;

    public AnalyticsAppLifeCycle(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

        SessionIdHolder.getInstance().setId(UUID.randomUUID());
        ActivationIdHolder.getInstance().setId(UUID.randomUUID());
        // one launch id for this process, which the connection SDK's start and end events carry
        String launchId = UUID.randomUUID().toString();
        ConnectionSdk.setLaunchId(launchId);
        if (ConnectionSession.launchId == null) {
            ConnectionSession.launchId = launchId;
        }

        if(SessionClock.getSessionStartTime() == 0) {
            SessionClock.startSession();
        }

        isSessionStarted = true;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {

        SessionClock.resumeSession();

        // generate a activation id
        activationId = UUID.randomUUID();

        // On the first foreground after creation the holder keeps the activation id set in
        // onCreate; later foregrounds publish the new id to it.
        if(isSessionStarted){
            FingerprintEventTracker.forSession(foreGroundUUID, isSessionStarted).track();
            isSessionStarted = false;
        } else {
            ActivationIdHolder.getInstance().setId(activationId);
            FingerprintEventTracker.forSession(foreGroundUUID, isSessionStarted).track();
        }

        // reading the stored time also resets it, so read it only once
        long firstTimeInMills = retrieveFirstTimeInMills(context);
        // Zero means no stored launch time, so a start event is sent and timing begins now;
        // otherwise the stored time becomes the start, no start event is sent, and the end event's
        // duration counts from that stored time.
        if(firstTimeInMills == 0) {
            new CreateStartEventCallable(
                    getClass().getCanonicalName(),
                    activationId.toString()
            ).call();
            startTime = System.currentTimeMillis();
        } else {
            startTime = firstTimeInMills;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {

        FingerprintEventTracker.forSession(foreGroundUUID).track();

        new CreateEndEventCallable(
                getClass().getCanonicalName(),
                1200,
                activationId.toString(),
                System.currentTimeMillis() - startTime
        ).call();
    }

    /**
     * Read-and-clear: returns the stored first launch time, or 0 when absent, and writes 0 back
     * with apply(), so a second call in a row returns 0.
     */
    public static long retrieveFirstTimeInMills(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ANALYTICS_LAUNCH_PREF, Context.MODE_PRIVATE);
        long firstTimeInMills = sharedPreferences.getLong(FIRST_LAUNCH_TIME_KEY, 0);

        sharedPreferences.edit()
                .putLong(FIRST_LAUNCH_TIME_KEY, 0)
                .apply();

        return firstTimeInMills;
    }

}
