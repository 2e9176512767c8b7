package com.telleria.circlehome.logic.tasks;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;
import lib.common.core.async.AsyncCallback;

/** Adds the new profile on the server; the result is whether the server added it. */
public class AddUserTask extends SyncCommand<Boolean> {
    private final Context context;
    private final CircleProfile profile;

    public AddUserTask(Context context, CircleProfile profile) {
        this.context = context.getApplicationContext();
        this.profile = profile;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CircleMediator.addUser(context, profile, new AsyncCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                requestSucceeded = result != null && result;
                requestDone = true;
            }

            @Override
            public void onFailure(Throwable e) {
                setErrorReason(e == null ? null : e.getMessage());
                requestSucceeded = false;
                requestDone = true;
            }
        });
        blockUntilCompletion();
        return requestSucceeded;
    }
}
