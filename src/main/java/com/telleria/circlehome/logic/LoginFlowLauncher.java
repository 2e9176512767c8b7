// Stand-in for the Circle service's sign-in flow with a carrier ID (the service's own sign-in is not here): it hands the
// carrier ID's bearmode JWT ("jwt" of the auth parameters) to the Circle service's sign-in (HostConfig's "vc" host,
// api/auth/login, the servers' stand-in) and ends the sign-in screen with the Circle token it answers (RESULT_OK,
// EXTRA_TOKEN: LoginFlow.handleClientLoginResult stores it), or as failed (OnboardingNavigator hears the failure).
package com.telleria.circlehome.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.utils.Logger2;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Signs the admin in at the Circle service with the JWT, then ends the sign-in screen; the intent's extras go with it. */
    public void start(Activity activity, Map<String, String> authParams, Intent intent, boolean loginFlow) {
        Logger2.d(TAG, "start loginFlow=" + loginFlow + " params=" + authParams.keySet());
        new Thread(() -> {
            String token = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(
                        HostConfig.getInstance().getBaseUrl("vc") + "/api/auth/login").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                JsonObject credential = new JsonObject();
                credential.addProperty("token", authParams.get("jwt"));
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(credential.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        token = JsonParser.parseReader(reader)
                                .getAsJsonObject().get("accessToken").getAsString();
                    }
                }
                Logger2.d(TAG, "start sign-in answered " + connection.getResponseCode());
            } catch (Exception e) {
                Logger2.w(TAG, "start sign-in failed", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            String circleToken = token;
            activity.runOnUiThread(() -> {
                if (circleToken == null) {
                    activity.setResult(Activity.RESULT_FIRST_USER, intent);
                } else {
                    activity.setResult(Activity.RESULT_OK, intent.putExtra("com.telleria.circlehome.EXTRA_TOKEN", circleToken));
                }
                activity.finish();
            });
        }).start();
    }
}
