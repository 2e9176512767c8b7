package com.telleria.circlehome.logic.sync;

import android.content.Context;

import com.telleria.circlehome.logic.ProfileSyncCommand;
import com.telleria.circlehome.model.CircleProfile;

/** Sends the edited profile's filter (age category, category and platform states) to the server. */
public class FilterSettingsSyncTask extends ProfileSyncCommand {

    public FilterSettingsSyncTask(Context context) {
        super(context, CircleProfile.getEditableInstance(context));
    }
}
