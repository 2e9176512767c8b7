package com.telleria.circlehome.filter.logic;

import android.content.Context;

import com.telleria.circlehome.filter.model.handler.PlatformOptionHandler;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

/** Sets a platform's filter state for the profile on the router; the result is whether it took it. */
public class UpdatePlatformStateTask extends SyncCommand<Boolean> {
    private final Context context;
    private final PlatformOptionHandler handler;
    private final String state;

    public UpdatePlatformStateTask(Context context, PlatformOptionHandler handler, String state) {
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.state = state;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CircleMediator.deleteAndAddPlatformSwitch(context, handler.getProfile(), handler.getPlatformId(), state,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handler.setPlatformState(state);
                        requestSucceeded = true;
                        requestDone = true;
                    }

                    @Override
                    public void onFailure(String error) {
                        setErrorReason(error);
                        requestSucceeded = false;
                        requestDone = true;
                    }
                });
        blockUntilCompletion();
        return requestSucceeded;
    }
}
