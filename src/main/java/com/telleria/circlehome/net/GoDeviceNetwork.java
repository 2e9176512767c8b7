package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;

import org.json.JSONObject;

/** Queries the status of the Circle Go (VPN client) devices. */
public final class GoDeviceNetwork {

    private GoDeviceNetwork() {
    }

    /** The callback gets the whole answer as JSON text (see ResponseParser.parseGoDevices). */
    public static void getGoDeviceStatusList(Context context, final ResponseCallback callback) {
        CircleMediator.getDefaultApiClient(context).queryGoDevices().enqueue(new JsonCallback(context) {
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
