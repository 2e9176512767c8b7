package com.telleria.circlehome.logic.tasks;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

/**
 * Pauses or resumes a profile on the router. The caller has already set the new mode on the
 * profile; when the router refuses, the profile gets its old mode back. The result is whether the
 * router took the change.
 */
public class UpdateProfileModeTask extends SyncCommand<Boolean> {
    private final Context context;
    private final CircleProfile profile;
    private final boolean paused;
    private final String oldMode;

    public UpdateProfileModeTask(Context context, CircleProfile profile, boolean paused, String oldMode) {
        this.context = context.getApplicationContext();
        this.profile = profile;
        this.paused = paused;
        this.oldMode = oldMode;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CircleMediator.pauseUser(context, profile, paused, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(String error) {
                setErrorReason(error);
                profile.setMode(oldMode);
                requestSucceeded = false;
                requestDone = true;
            }
        });
        blockUntilCompletion();
        return requestSucceeded;
    }
}
