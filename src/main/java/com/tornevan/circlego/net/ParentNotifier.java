package com.tornevan.circlego.net;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.tornevan.core.net.HttpCommand;

import lib.common.client.model.NotifyParentRequest;

import org.json.JSONObject;

/** Sends this phone's location to the parent device that asked for it (through the server). */
public final class ParentNotifier {

    private ParentNotifier() {
    }

    public static void notifyParent(Context context, NotifyParentRequest request,
                                    final HttpCommand.JsonResponseHandler handler) {
        CircleMediator.getDefaultApiClient(context)
                .notifyParent(request.getCircleId(), request.getChildDeviceId(), request.getParentDeviceId(),
                        request.getToken(), request.getLatitude(), request.getLongitude(), request.getTime())
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            handler.handleResponse(jobj);
                        } else {
                            handler.handleException(new Exception(ResponseParser.getResponseError(jobj)));
                        }
                    }

                    @Override
                    public void handleException(Exception ex) {
                        handler.handleException(ex);
                    }
                });
    }
}
