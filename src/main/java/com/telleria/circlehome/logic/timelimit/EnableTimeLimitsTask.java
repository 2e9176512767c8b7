package com.telleria.circlehome.logic.timelimit;

import android.content.Context;

import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.model.CircleProfile;

import java.util.Map;

/** Turns time limits on for the profile being edited and sends that to the server. */
public class EnableTimeLimitsTask extends SyncTaskFactory.UpdateUserFieldsCommand {

    public EnableTimeLimitsTask(Context context) {
        super(context, fields(CircleProfile.getEditableInstance(context)));
    }

    private static Map<String, String> fields(CircleProfile profile) {
        profile.setTimeLimitsEnabled(true);
        return SyncTaskFactory.timeLimitFields(profile, profile.getTimeLimitsList());
    }
}
