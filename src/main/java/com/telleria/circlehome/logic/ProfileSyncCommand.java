package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;

import lib.common.async.task.SyncCommand;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a profile's settings to the server (name, mode, age category, and each category and
 * platform switch as "category_ID"/"platform_ID" = state) and waits for the answer. The result is
 * whether the server accepted them; its error becomes the error reason.
 */
public class ProfileSyncCommand extends SyncCommand<Boolean> {

    private final Context context;
    private final CircleProfile profile;

    public ProfileSyncCommand(Context context, CircleProfile profile) {
        this.context = context.getApplicationContext();
        this.profile = profile;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pid", profile.getPid());
        fields.put("name", profile.getName() == null ? "" : profile.getName());
        fields.put("mode", profile.getMode() == null ? "" : profile.getMode());
        fields.put("ageCategory", profile.getAgeCategory() == null ? "" : profile.getAgeCategory());
        for (Map.Entry<String, String> e : profile.getCategoryStateMap().entrySet()) {
            fields.put("category_" + e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : profile.getPlatformStateMap().entrySet()) {
            fields.put("platform_" + e.getKey(), e.getValue());
        }
        CircleMediator.getDefaultApiClient(context).updateUser(fields).enqueue(new JsonCallback(context) {
            @Override
            public void handleResponse(JSONObject jobj) {
                requestSucceeded = ResponseParser.checkResponseSuccess(jobj, getStatusCode());
                if (!requestSucceeded) {
                    setErrorReason(ResponseParser.getResponseError(jobj));
                }
                requestDone = true;
            }

            @Override
            public void handleException(Exception ex) {
                setErrorReason(ex.getMessage());
                requestSucceeded = false;
                requestDone = true;
            }
        });
        blockUntilCompletion();
        return requestSucceeded;
    }
}
