package com.telleria.circlehome.logic.firmware;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.net.HttpCommand;

import java.io.File;
import java.nio.charset.StandardCharsets;

import lib.common.async.task.SyncCommand;

/**
 * Uploads the firmware to the router at localIp: the downloaded image (FirmwareWriter) when there
 * is one, else the image embedded in the app. After the router accepts it, the command waits
 * delaySeconds while the router installs it and restarts, then hands the router's answer to the
 * handler. The result is whether the update succeeded.
 */
public class FirmwareUpdater extends SyncCommand<Boolean> {
    private static final String TAG = FirmwareUpdater.class.getCanonicalName();

    /** The firmware image embedded in the app's assets. */
    static final String EMBEDDED_FIRMWARE_ASSET = "firmware.bin";

    private final Context context;
    private final HttpCommand.JsonResponseHandler handler;
    private final String localIp;
    private final int delaySeconds;
    private volatile String answer;
    private volatile String failure;

    public FirmwareUpdater(Context context, HttpCommand.JsonResponseHandler handler, String localIp, int delaySeconds) {
        this.context = context;
        this.handler = handler;
        this.localIp = localIp;
        this.delaySeconds = delaySeconds;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (mCanceled) {
            return false;
        }
        File image = FirmwareWriter.getFirmwareFile(context);
        String path = image.getPath();
        if (!image.exists()) {
            path = new File(context.getFilesDir(), EMBEDDED_FIRMWARE_ASSET).getPath();
            AppUtils.copyAssetToPath(context, EMBEDDED_FIRMWARE_ASSET, path, true);
        }
        Logger2.d(TAG, "uploading " + path + " to " + localIp);
        CircleMediator.updateFirmware(new ResponseCallback() {
            @Override
            public void onSuccess(String respData) {
                answer = respData;
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(String respData) {
                failure = respData;
                requestDone = true;
            }
        }, path, true, localIp, 4567); // the router's local API port (HWCmdFactory, RemoteDeviceApi)
        blockUntilCompletion();
        if (!requestSucceeded) {
            String reason = failure != null ? failure : "firmware update failed";
            setErrorReason(reason);
            handler.handleException(new Exception(reason));
            return false;
        }
        try {
            Thread.sleep(delaySeconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String body = answer != null && !answer.trim().isEmpty() ? answer : "{\"result\":\"success\"}";
        handler.conditionResponse(body.getBytes(StandardCharsets.UTF_8), 200);
        handler.dispatchResponse();
        return true;
    }
}
