package com.telleria.circlehome.localvpn.net;

import android.content.Context;
import android.util.Base64;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.JsonCallback;
import com.tornevan.circlego.data.CircleGoDB;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.common.client.util.AppStateHelper;

/**
 * Keeps this phone's Circle Go files in step with the server: downloads its settings
 * (userinfo.bin, into the settings directory) or uploads its log files. The listener gets the
 * server's answer as JSON text.
 */
public final class UserRepository {

    private UserRepository() {
    }

    /** download: fetch the settings; otherwise send the logs. */
    public static void syncFiles(Context context, CircleMediator.ResultListener listener, boolean download) {
        if (download) {
            downloadSettings(context, listener);
        } else {
            uploadLogs(context, listener);
        }
    }

    private static void downloadSettings(final Context context, final CircleMediator.ResultListener listener) {
        final CircleGoDB db = CircleGoDB.instance(context);
        CircleMediator.getDefaultApiClient(context)
                .goSettings(db.getValue("gotoken", ""), db.getValue("deviceId", ""))
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onError(ResponseParser.getResponseError(jobj));
                            return;
                        }
                        String userinfo = jobj.optString("userinfo", "");
                        File dir = new File(AppStateHelper.getCircleSettingsDir(context));
                        dir.mkdirs();
                        try (FileOutputStream out = new FileOutputStream(new File(dir, "userinfo.bin"))) {
                            out.write(Base64.decode(userinfo, Base64.DEFAULT));
                        } catch (IOException | IllegalArgumentException e) {
                            listener.onError(e.getMessage());
                            return;
                        }
                        db.storeValue("lastSettingsUpdate", String.valueOf(System.currentTimeMillis()));
                        listener.onResult(jobj.toString());
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }

    private static void uploadLogs(Context context, final CircleMediator.ResultListener listener) {
        CircleGoDB db = CircleGoDB.instance(context);
        StringBuilder logs = new StringBuilder();
        File[] files = new File(AppStateHelper.getCircleSettingsDir(context)).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".log")) {
                    logs.append("== ").append(f.getName()).append('\n')
                            .append(AppStateHelper.getStringFromFile(f.getAbsolutePath())).append('\n');
                }
            }
        }
        CircleMediator.getDefaultApiClient(context)
                .uploadGoLogs(db.getValue("gotoken", ""), db.getValue("deviceId", ""), logs.toString())
                .enqueue(new JsonCallback(context) {
                    @Override
                    public void handleResponse(JSONObject jobj) {
                        if (!ResponseParser.checkResponseSuccess(jobj, getStatusCode())) {
                            listener.onError(ResponseParser.getResponseError(jobj));
                            return;
                        }
                        listener.onResult(jobj.toString());
                    }

                    @Override
                    public void handleException(Exception ex) {
                        listener.onError(ex.getMessage());
                    }
                });
    }
}
