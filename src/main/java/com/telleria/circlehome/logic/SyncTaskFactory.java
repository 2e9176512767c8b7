package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;

import lib.common.async.task.SyncCommand;

import java.util.ArrayList;
import java.util.List;

/** The commands that send the edited profile's changes to the server. */
public final class SyncTaskFactory {

    private SyncTaskFactory() {
    }

    /** Everything the profile holds: one command that sends the editable profile's settings. */
    public static List<SyncCommand<Boolean>> getAllTasks(Context context) {
        List<SyncCommand<Boolean>> tasks = new ArrayList<>();
        tasks.add(new ProfileSyncCommand(context, CircleProfile.getEditableInstance(context)));
        return tasks;
    }
}
