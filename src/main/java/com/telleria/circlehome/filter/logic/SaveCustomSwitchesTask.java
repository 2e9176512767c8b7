package com.telleria.circlehome.filter.logic;

import android.content.Context;

import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a profile's custom (site) filters as edited: each listed site with its state, then every
 * site the profile had that the list no longer holds is removed. The result is whether the server
 * accepted every change; on success the profile keeps the edited list.
 */
public class SaveCustomSwitchesTask extends SyncCommand<Boolean> {

    private final Context context;
    private final CircleProfile profile;
    private final List<CustomSwitch> switches;

    public SaveCustomSwitchesTask(Context context, CircleProfile profile, List<CustomSwitch> switches) {
        this.context = context.getApplicationContext();
        this.profile = profile;
        this.switches = switches == null ? new ArrayList<>() : new ArrayList<>(switches);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        List<CustomSwitch> before = profile.getCustomSwitchList() == null
                ? new ArrayList<>() : new ArrayList<>(profile.getCustomSwitchList());
        for (CustomSwitch custom : switches) {
            if (!send(true, custom.getSite(), custom.getToggle())) {
                return false;
            }
        }
        for (CustomSwitch old : before) {
            boolean kept = false;
            for (CustomSwitch custom : switches) {
                kept |= custom.getSite().equalsIgnoreCase(old.getSite());
            }
            if (!kept && !send(false, old.getSite(), null)) {
                return false;
            }
        }
        profile.setCustomSwitchList(new ArrayList<>(switches));
        return true;
    }

    private boolean send(boolean add, String site, String state) {
        requestDone = false;
        requestSucceeded = false;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(String error) {
                setErrorReason(error);
                requestDone = true;
            }
        };
        if (add) {
            // channel 0: a site, not a platform
            CircleMediator.addCustomSwitch(context, profile, site, 0, state, false, callback);
        } else {
            CircleMediator.deleteCustomSwitch(context, profile, site, callback);
        }
        blockUntilCompletion();
        return requestSucceeded;
    }
}
