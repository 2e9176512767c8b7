package com.telleria.circlehome.logic.commands;

import android.content.Context;

import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CircleProfile;

/** Sends the edited profile's rewards (an off-time switched off for today) to the server. */
public class PutProfilesEditLaterCommand extends SyncTaskFactory.UpdateUserFieldsCommand {

    public PutProfilesEditLaterCommand(Context context) {
        super(context, SyncTaskFactory.rewardFields(CircleProfile.getEditableInstance(context)));
    }
}
