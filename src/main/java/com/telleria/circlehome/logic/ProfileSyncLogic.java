package com.telleria.circlehome.logic;

import androidx.appcompat.app.AppCompatActivity;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.SyncCommand;
import lib.common.core.async.AsyncCallback;

/** Sends all of the editable profile's changes to the server, then tells the listener the outcome. */
public class ProfileSyncLogic {

    public void syncAll(AppCompatActivity activity, final AsyncCallback<Boolean> listener) {
        PreSaveTask chain = new PreSaveTask();
        for (SyncCommand<Boolean> task : SyncTaskFactory.getAllTasks(activity.getApplicationContext())) {
            chain.add(task);
        }
        chain.addWrapperComponent(listener::onSuccess);
        chain.execute(activity);
    }
}
