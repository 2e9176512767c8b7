package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.AppUtils;

import org.json.JSONObject;

/**
 * Asks the server whether this app version must be updated. The answer's "forced" flag is stored
 * as "forcedUpdate" ("true"/"false") and handed to the callback.
 */
public final class ForcedUpdates {

    private ForcedUpdates() {
    }

    public static void queryForcedUpdate(final Context context, final ResponseCallback callback) {
        CircleMediator.getDefaultApiClient(context)
                .queryForcedUpdate("android", AppUtils.getAppVersion(context))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            callback.onFailure(ResponseParser.getResponseError(jobj));
                            return;
                        }
                        String forced = String.valueOf(jobj.optBoolean("forced", false));
                        CircleDbHelper.instance(context).storeValue("forcedUpdate", forced);
                        callback.onSuccess(forced);
                    }

                    @Override
                    public void handleException(Exception ex) {
                        callback.onFailure(ex.getMessage());
                    }
                });
    }

    /** The periodic check (from the watchdog) whether this app version must be updated; the answer is stored. */
    public static void doDynamicUpdates(Context context) {
        queryForcedUpdate(context, new ResponseCallback() {
            @Override
            public void onSuccess(String forced) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
