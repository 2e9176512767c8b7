package com.telleria.circlehome.logic.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.utils.Logger2;

/**
 * On ACTION_FRESH_ADMIN_FLOW (the admin session is no longer valid) restarts the app from its
 * launcher, clearing the screens above it, so the admin signs in again.
 */
public class InvalidSessionReceiver extends BroadcastReceiver {

    private static final String TAG = InvalidSessionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "invalid session, restart from launcher");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
    }
}
