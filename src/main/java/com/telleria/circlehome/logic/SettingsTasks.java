package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;

import org.json.JSONObject;

import java.util.Map;

/** Background tasks that save a profile's settings on the Circle server. */
public final class SettingsTasks {

    private SettingsTasks() {
    }

    /**
     * Saves the profile's time limits (its time-limits list); setting a limit switches time
     * limits on for the profile. succeeded tells whether the server accepted them.
     */
    public static class TimeLimitSaveTask extends BackgroundTask {
        protected final Context context;
        protected final CircleProfile profile;

        public TimeLimitSaveTask(Context context, CircleProfile profile) {
            this.context = context.getApplicationContext();
            this.profile = profile;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Map<String, String> fields = SyncTaskFactory.timeLimitFields(profile, profile.getTimeLimitsList());
            fields.put("timeLimitsEnabled", "true");
            CircleMediator.getDefaultApiClient(context).updateUser(fields).enqueue(new JsonCallback(context) {
                @Override
                public void handleResponse(JSONObject jobj) {
                    succeeded = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
                    completed = true;
                }

                @Override
                public void handleException(Exception ex) {
                    succeeded = false;
                    completed = true;
                }
            });
            blockUntilCompletion();
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            if (succeeded) {
                profile.setTimeLimitsEnabled(true);
            }
        }
    }
}
