// Stand-in for the Circle service's sign-in flow with a carrier ID (no such service is here): the flow ends as failed,
// so the screen that waits for the admin's sign-in hears the auth flow's failure (OnboardingNavigator).
package com.telleria.circlehome.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.utils.Logger2;

import java.util.Map;

public final class LoginFlowLauncher {
    private static final String TAG = LoginFlowLauncher.class.getSimpleName();
    private static LoginFlowLauncher instance;

    private LoginFlowLauncher() {
    }

    public static synchronized LoginFlowLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new LoginFlowLauncher();
        }
        return instance;
    }

    /** Ends the sign-in screen with a failed outcome; the intent's extras go with it. */
    public void start(Activity activity, Map<String, String> authParams, Intent intent, boolean loginFlow) {
        Logger2.d(TAG, "start loginFlow=" + loginFlow + " params=" + authParams.keySet());
        activity.setResult(Activity.RESULT_FIRST_USER, intent);
        activity.finish();
    }
}
