package com.telleria.circlehome.filter.logic;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.UiHelper;

import lib.common.async.task.SyncCommand;

/**
 * Sets a profile's filter state for one site ("On" allowed, "Off" blocked, "Unmanaged"). A site
 * made unmanaged loses its custom switch; a platform (categoryId a platform id) keeps a switch in
 * every state. The result is whether the router took the change.
 */
public class SiteFilterTask extends SyncCommand<Boolean> {
    private final Context context;
    private final CircleProfile profile;
    private final String site;
    private final String state;
    private final int categoryId;

    public SiteFilterTask(Context context, CircleProfile profile, String site, String state, int categoryId) {
        this.context = context.getApplicationContext();
        this.profile = profile;
        this.site = site;
        this.state = state;
        this.categoryId = categoryId;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                requestSucceeded = true;
                requestDone = true;
            }

            @Override
            public void onFailure(String error) {
                setErrorReason(error);
                requestSucceeded = false;
                requestDone = true;
            }
        };
        if ("Unmanaged".equals(state) && !UiHelper.isPlatformId(categoryId)) {
            CircleMediator.deleteCustomSwitch(context, profile, site, callback);
        } else {
            CircleMediator.addCustomSwitch(context, profile, site, categoryId, state, false, callback);
        }
        blockUntilCompletion();
        return requestSucceeded;
    }
}
