package com.telleria.circlehome.logic.auth;

import android.app.Activity;
import android.content.Intent;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;

/** The admin's sign-in: the answer of the sign-in screen, and a session the server refused. */
public final class LoginFlow {
    private static final String TAG = LoginFlow.class.getSimpleName();

    private LoginFlow() {
    }

    /** A successful sign-in hands back the Circle server token, which is stored. */
    public static void handleClientLoginResult(Activity activity, int resultCode, Intent data) {
        Logger2.d(TAG, "handleClientLoginResult resultCode=" + resultCode);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String token = data.getStringExtra("com.telleria.circlehome.EXTRA_TOKEN");
        if (token != null && !token.isEmpty()) {
            CircleDbHelper.instance(activity).storeValue("vcToken", token);
        }
    }

    /**
     * The server refused the admin's session: the stored token is dropped and the admin signs in
     * again (the sign-in bridge screen runs the sign-in flow).
     */
    public static void handleAdminUnauthorized(Activity activity) {
        Logger2.d(TAG, "handleAdminUnauthorized");
        CircleDbHelper.instance(activity).deleteValue("vcToken");
        // By name: the sign-in screens enter the build with the other onboarding screens.
        Intent intent = new Intent().setClassName(activity,
                "com.telleria.circlehome.ui.ob.admin.login.AdminAuthBridgeActivity");
        activity.startActivity(intent);
    }
}
