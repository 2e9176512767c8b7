package com.tornevan.circlego.net;

import android.content.Context;
import android.util.Base64;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.core.util.Logger2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import lib.common.client.util.AppStateHelper;

/**
 * This managed phone's user, as the Circle Go service knows it: the user info (device name,
 * Circle id, user name, age ...), kept in the Circle Go store under one key each, and the user's
 * photo, kept as userphoto.png in the settings directory.
 */
public final class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();

    private ApiClient() {
    }

    /** Fetches and stores the user info; onResult gets "changed" when a stored value changed, else "unchanged". */
    public static void getUserInfo(Context context, final CircleMediator.ResultListener listener) {
        final CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .goUserInfo(db.getValue("gotoken", ""), db.getValue("deviceId", ""))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onError(ResponseParser.getResponseError(jobj));
                            return;
                        }
                        JSONObject info = jobj.optJSONObject("userinfo");
                        boolean changed = false;
                        if (info != null) {
                            Iterator<String> keys = info.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = info.optString(key);
                                if (!value.equals(db.getValue(key))) {
                                    db.storeValue(key, value);
                                    changed = true;
                                }
                            }
                        }
                        listener.onResult(changed ? "changed" : "unchanged");
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }

    /** Fetches the user's photo into the settings directory (userphoto.png); failures are only logged. */
    public static void getChildPhoto(final Context context) {
        CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .goUserPhoto(db.getValue("gotoken", ""), db.getValue("deviceId", ""))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        String photo = jobj.optString("photo", "");
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode()) || photo.isEmpty()) {
                            Logger2.w(TAG, "getChildPhoto no photo");
                            return;
                        }
                        File file = new File(AppStateHelper.getCircleSettingsDir(context), "userphoto.png");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(Base64.decode(photo, Base64.DEFAULT));
                        } catch (IOException | IllegalArgumentException e) {
                            Logger2.w(TAG, "getChildPhoto write failed", e);
                        }
                    }

                    @Override
                    public void handleException(Exception ex) {
                        Logger2.w(TAG, "getChildPhoto failed " + ex.getMessage());
                    }
                });
    }
}
