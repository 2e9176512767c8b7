package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.utils.Logger2;

import org.json.JSONObject;

/**
 * Asks the server to locate a managed user's phone. The server forwards the request to that phone
 * as a push message; its location comes back later as a "location_response" push to this app.
 */
public final class ChildLocatorApi {
    private static final String TAG = ChildLocatorApi.class.getSimpleName();

    private ChildLocatorApi() {
    }

    /** onSuccess means the request was accepted, not that the phone answered yet. */
    public static void locateChild(Context context, final ResponseCallback callback, String circleId,
                                   String deviceId, String requestingAppId, String token) {
        Logger2.d(TAG, "locateChild " + deviceId);
        CircleMediator.getDefaultApiClient(context)
                .locateChild(circleId, deviceId, requestingAppId, token)
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            callback.onFailure(ResponseParser.getResponseError(jobj));
                            return;
                        }
                        callback.onSuccess(jobj.toString());
                    }

                    @Override
                    public void handleException(Exception ex) {
                        callback.onFailure(ex.getMessage());
                    }
                });
    }
}
