package com.telleria.circlehome.utils;

import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.UsageTourModalActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Looks through the editable profile's usage of the last 30 days for platforms used while the
 * profile's filter does not list them (hidden platforms); when there are any, the usage tour
 * (UsageTourModalActivity) tells how many, naming the most used.
 */
public class HistoricalUsageProcessor {

    private static final String TAG = HistoricalUsageProcessor.class.getSimpleName();

    private final Context context;

    public HistoricalUsageProcessor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void processHistoricalUsage() {
        CircleMediator.getUsageCategories(context, new ResponseCallback() {
            @Override
            public void onSuccess(String totalMinutes) {
                Object data = getData();
                if (data instanceof JSONObject) {
                    showHiddenPlatforms((JSONObject) data);
                }
            }

            @Override
            public void onFailure(String error) {
                Logger2.d(TAG, "processHistoricalUsage failed: " + error);
            }
        }, "0", "30");
    }

    private void showHiddenPlatforms(JSONObject usage) {
        Map<String, String> shown = CircleProfile.getEditableInstance(context).getPlatformStateMap();
        JSONArray list = usage.optJSONArray("usage");
        int hidden = 0;
        int topMinutes = 0;
        String topName = null;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject u = list.optJSONObject(i);
            if (u == null) {
                continue;
            }
            int id = u.optInt("id", u.optInt("category", -1));
            int minutes = u.optInt("minutes", 0);
            if (minutes > 0 && UiHelper.isPlatformId(id) && !shown.containsKey(String.valueOf(id))) {
                hidden++;
                if (minutes > topMinutes) {
                    topMinutes = minutes;
                    topName = u.optString("name");
                }
            }
        }
        Logger2.d(TAG, "processHistoricalUsage hidden platforms: " + hidden);
        if (hidden > 0) {
            Intent intent = new Intent(context, UsageTourModalActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.telleria.circlehome.TOTAL_HIDDEN_PLATFORMS", hidden);
            intent.putExtra("com.telleria.circlehome.TOP_HIDDEN_PLATFORM", topName);
            context.startActivity(intent);
        }
    }
}
