package com.telleria.circlehome.logic.tasks;

import android.content.Context;

import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CircleProfile;

/** Sends the edited profile's rewards (extra time-limit minutes, later off-time starts) to the server. */
public class RewardSendTask extends SyncTaskFactory.UpdateUserFieldsCommand {

    public RewardSendTask(Context context) {
        super(context, SyncTaskFactory.rewardFields(CircleProfile.getEditableInstance(context)));
    }
}
