package com.tornevan.circlego.logic;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.tornevan.circlego.data.CircleGoDB;

import org.json.JSONObject;

/**
 * This managed phone's calls to the Circle Go service: the periodic check-in and the token
 * refresh. Both send the phone's Go token and device id.
 */
public final class GoDeviceApi {

    private GoDeviceApi() {
    }

    private static boolean isUnregistered(int statusCode) {
        return statusCode == 401 || statusCode == 403;
    }

    /**
     * Checks the phone in. onResult gets the settings state the server reports ("old_settings"
     * when the phone must download its settings again); onError gets "not registered" when the
     * server no longer knows the phone.
     */
    public static void checkinGoDevice(Context context, final CircleMediator.ResultListener listener) {
        CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .checkinGoDevice(db.getValue("gotoken", ""), db.getValue("deviceId", ""))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (isUnregistered(getStatusCode())) {
                            listener.onError("not registered");
                        } else if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onError(ResponseParser.getResponseError(jobj));
                        } else {
                            listener.onResult(jobj.optString("settings", "current"));
                        }
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }

    /**
     * Refreshes the phone's Go token. onResult gets "true" while the phone is still registered
     * (a new token the server hands back is stored) and "false" once it is not.
     */
    public static void refreshTokens(final Context context, final CircleMediator.ResultListener listener) {
        final CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .refreshGoTokens(db.getValue("gotoken", ""), db.getValue("deviceId", ""))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (isUnregistered(getStatusCode())) {
                            listener.onResult("false");
                        } else if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onError(ResponseParser.getResponseError(jobj));
                        } else {
                            String token = jobj.optString("token", "");
                            if (!token.isEmpty()) {
                                db.storeValue("gotoken", token);
                            }
                            listener.onResult("true");
                        }
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }

    /** Tells the parents of an event on this phone ("dev_options_enabled", ...). */
    static void notifyEvent(Context context, String event, final CircleMediator.ResultListener listener) {
        CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .notifyGoEvent(db.getValue("gotoken", ""), db.getValue("deviceId", ""), event)
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onResult(jobj.toString());
                        } else {
                            listener.onError(ResponseParser.getResponseError(jobj));
                        }
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }
}
