/*
 * Restarts background work when broadcasts arrive. A VPN-reconnect action only starts the VPN
 * service from the background. Every other action ends with the watchdog started with both flags
 * true. After a package replace, an app holding a Go token registers for kid push and limits
 * logging to warnings. It then reloads the host config, re-initializes the data dir and upgrades
 * its token mechanism, starting the watchdog from the upgrade callback instead of directly.
 * Without a token it registers for push notifications and falls through to the direct watchdog
 * start.
 */
package com.tornevan.circlego.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.tornevan.core.util.Logger2;

import lib.common.client.util.AppStateHelper;
import lib.common.core.async.AsyncCallback;

/**
 * BroadcastReceiver implementation for receiving restart broadcasts.
 */
public class CheckInRestartReceiver extends BroadcastReceiver {
    private static final String TAG = CheckInRestartReceiver.class.getCanonicalName();

    /**
     * Upgrade the app to the new token mechanism, and start the watchdog.
     */
    private void upgradeCredentials(final Context context) {
        // Reads the stored environment and re-initializes the host config with it before the data
        // dir and token work below.
        final String env = HostConfig.getInstance().getEnv(context);
        HostConfig.getInstance().initConfig(env, context);

        Logger2.d(TAG, "Upgrading Kid token, env: " + env);
        Logger2.d(TAG, "Package updated, initializing data dir");
        AppStateHelper.initializeDataDirForCircleGo(context, false);
        // Both callbacks start the watchdog with the same flags, so a failed upgrade is only
        // logged and does not stop the restart.
        TokenManager.getInstance().upgradeAppTokenMechanism(context,
            new AsyncCallback<String>() {
                @Override
                public void onFailure(Throwable caught) {
                    Logger2.w(TAG, "upgradeAppTokenMechanism onFailure: " + caught.getMessage());
                    WatchdogHelper.startWatchdog(context, true, true);
                }

                @Override
                public void onSuccess(String info) {
                    Logger2.d(TAG, "upgradeAppTokenMechanism: onSuccess: " + info);
                    WatchdogHelper.startWatchdog(context, true, true);
                }
            });
    }

    /**
     * Receive incoming intents to maintain service integrity: reconnects the VPN, or
     * restarts the watchdog (upgrading credentials after a package update).
     *
     * @param context The Context running this Intent.
     * @param intent The Intent containing an action.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.d(TAG, "onReceive action=" + action);
        // The action is compared ignoring case, and this branch never starts the watchdog.
        if("com.tornevan.circlego.ACTION_RECONNECTVPN".equalsIgnoreCase(action)) {
            AppStateHelper.startVPNServiceFromBg(context);
        }
        else {
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equalsIgnoreCase(action)) {
                if (AppStateHelper.hasGoToken(context)) {
                    DashboardActivity.registerForKidPush(context, true);
                    Logger2.w(TAG, "enabling warning logs");
                    AppStateHelper.deleteDebugLogKeys(context);
                    Logger2.enableLogLevel(Log.WARN);
                    // The return is needed because upgradeCredentials starts the watchdog from its
                    // callback. Falling through would start it a second time.
                    upgradeCredentials(context);
                    return;
                } else {
                    CircleHomeApplication.registerForPushNotifications(context, true);
                }
            }
            // Reached for a package replace without a Go token and for any other action, including
            // a null one, because equalsIgnoreCase returns false for null.
            Logger2.d(TAG, "Starting CheckInService now");
            WatchdogHelper.startWatchdog(context, true, true);
        }
    }
}
