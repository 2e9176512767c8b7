package com.telleria.circlehome.ui.ob;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.logic.auth.LoginFlow;
import com.telleria.circlehome.utils.Logger2;

/**
 * Runs the admin's sign-in for a screen that needs a new session (AdminAuthBridgeActivity): the
 * sign-in screen is started for a result, and its outcome is broadcast locally as the auth flow's
 * success, failure or cancel, which the waiting screen hears (AuthFlowReceiver).
 */
public final class OnboardingNavigator {
    private static final String TAG = OnboardingNavigator.class.getSimpleName();

    /** Request code of the admin sign-in screen. */
    static final int REQUEST_ADMIN_SIGN_IN = 4201;
    /** The admin sign-in screen, by name: it enters the build with the sign-in helpers. */
    static final String ADMIN_SIGN_IN_SCREEN = "com.telleria.circlehome.ui.ob.admin.login.TMOIntroActivity";

    private OnboardingNavigator() {
    }

    /** The admin's session is no longer valid: the admin signs in again. */
    public static void handleInvalidSession(Activity activity) {
        Logger2.d(TAG, "handleInvalidSession");
        Intent intent = new Intent().setClassName(activity, ADMIN_SIGN_IN_SCREEN);
        try {
            activity.startActivityForResult(intent, REQUEST_ADMIN_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "handleInvalidSession no sign-in screen", e);
            broadcastOutcome(activity, Activity.RESULT_FIRST_USER);
        }
    }

    /**
     * The sign-in screen's answer: a signed-in admin's token is stored (LoginFlow), and the
     * outcome is broadcast. Answers to other requests are left alone.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger2.d(TAG, "handleActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode != REQUEST_ADMIN_SIGN_IN) {
            return;
        }
        LoginFlow.handleClientLoginResult(activity, resultCode, data);
        broadcastOutcome(activity, resultCode);
    }

    private static void broadcastOutcome(Activity activity, int resultCode) {
        String action;
        if (resultCode == Activity.RESULT_OK) {
            action = "com.telleria.circlehome.ACTION_AUTH_FLOW_SUCCESS";
        } else if (resultCode == Activity.RESULT_CANCELED) {
            action = "com.telleria.circlehome.ACTION_AUTH_FLOW_CANCELED";
        } else {
            action = "com.telleria.circlehome.ACTION_AUTH_FLOW_FAILURE";
        }
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent(action));
    }
}
