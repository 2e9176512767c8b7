package com.tornevan.circlego.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tornevan.core.util.Logger2;

/** The phone's time zone changed: the watchdog checks in now, so schedules follow the new zone. */
public class TimeZoneEventReceiver extends BroadcastReceiver {
    private static final String TAG = TimeZoneEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "onReceive " + intent.getAction());
        WatchdogHelper.startWatchdog(context, true, true);
    }
}
