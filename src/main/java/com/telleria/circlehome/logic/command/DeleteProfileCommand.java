package com.telleria.circlehome.logic.command;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.CircleHomeApplication;

import lib.common.async.task.SyncCommand;

/**
 * Deletes a profile on the router; once the router confirms, the profile leaves the cache too.
 * The result is whether the profile was deleted.
 */
public class DeleteProfileCommand extends SyncCommand<Boolean> {
    private final CircleProfile profile;

    public DeleteProfileCommand(CircleProfile profile) {
        this.profile = profile;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        final Context context = CircleHomeApplication.appContext;
        CircleMediator.deleteUser(context, profile, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                CacheMediator.getInstance().removeProfile(context, profile.getPid());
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
