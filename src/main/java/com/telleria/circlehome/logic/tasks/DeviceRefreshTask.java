package com.telleria.circlehome.logic.tasks;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

/** Reloads the device list from the server into the cache; the result is whether it succeeded. */
public class DeviceRefreshTask extends SyncCommand<Boolean> {

    private final Context context;

    public DeviceRefreshTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CircleMediator.loadDevices(context, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(String error) {
                setErrorReason(error);
                requestSucceeded = false;
                requestDone = true;
            }
        }, true);
        blockUntilCompletion();
        return requestSucceeded;
    }
}
