package com.telleria.circlehome.logic.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.utils.Logger2;

/**
 * Hears the outcome of the admin's sign-in flow (success, failure or cancel) for the screen that
 * waits on it: the screen closes with RESULT_OK on success and RESULT_CANCELED otherwise.
 */
public class AuthFlowReceiver extends BroadcastReceiver {
    private static final String TAG = AuthFlowReceiver.class.getSimpleName();

    private final Activity activity;

    public AuthFlowReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.d(TAG, "onReceive " + action);
        if ("com.telleria.circlehome.ACTION_AUTH_FLOW_SUCCESS".equals(action)) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
