package com.tornevan.circlego.net;

import android.content.Context;
import android.content.Intent;

import com.tornevan.circlego.logic.WatchdogHelper;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.util.Logger2;

/** The phone's connectivity changed: once a network is back, the watchdog checks in at once. */
public final class ConnectivityEventReceiver {
    private static final String TAG = ConnectivityEventReceiver.class.getSimpleName();

    private ConnectivityEventReceiver() {
    }

    public static void handleConnectivityEvent(Context context, Intent intent) {
        boolean available = NetworkUtils2.isNetworkAvailable(context);
        Logger2.d(TAG, "handleConnectivityEvent networkAvailable=" + available);
        if (available) {
            WatchdogHelper.startWatchdog(context, true, true);
        }
    }
}
