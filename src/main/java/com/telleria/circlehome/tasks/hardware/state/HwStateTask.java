package com.telleria.circlehome.tasks.hardware.state;

import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.Logger2;

import lib.common.async.task.SyncCommand;
import lib.common.core.async.AsyncCallback;

/**
 * Refreshes the cloud's state of the router with the given CUUID (whether it is online), so the
 * cached hardware reflects an interrupted setup. The result is whether the router is online, or
 * false when the query failed.
 */
public class HwStateTask extends SyncCommand<Boolean> {
    private static final String TAG = HwStateTask.class.getCanonicalName();

    private final String cuuid;
    private volatile boolean online;

    public HwStateTask(String cuuid) {
        this.cuuid = cuuid;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (mCanceled || CircleHomeApplication.appContext == null) {
            return false;
        }
        CircleMediator.queryHardwareIsOnline(CircleHomeApplication.appContext, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                online = Boolean.TRUE.equals(result);
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(Throwable caught) {
                Logger2.w(TAG, "queryHardwareIsOnline " + cuuid, caught);
                requestDone = true;
            }
        }, cuuid);
        blockUntilCompletion();
        return requestSucceeded && online;
    }
}
