package com.telleria.circlehome.logic.commands;

import android.content.Context;

import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CircleProfile;

/** Sends the edited profile's rewards, among them tonight's later bedtime, to the server. */
public class BedTimeRewardCommand extends SyncTaskFactory.UpdateUserFieldsCommand {

    public BedTimeRewardCommand(Context context) {
        super(context, SyncTaskFactory.rewardFields(CircleProfile.getEditableInstance(context)));
    }
}
