package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.net.CircleMediator;

import lib.common.async.task.SyncCommand;

/**
 * Queries all of the account's data (profiles, devices, status) from the server and loads it
 * into the caches (CircleMediator.queryAllAsync), dropping the cached data first when
 * invalidateCache is set. The result is whether the query succeeded; the server's error text
 * becomes the error reason.
 */
public class ProfileQuery extends SyncCommand<Boolean> {

    private final Context context;
    private final boolean invalidateCache;

    public ProfileQuery(Context context, boolean invalidateCache) {
        this.context = context.getApplicationContext();
        this.invalidateCache = invalidateCache;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CircleMediator.queryAllAsync(context, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The photo requests started after the query report here too; the first answer
                // decides.
                if (!requestDone) {
                    requestSucceeded = true;
                    requestDone = true;
                }
            }

            @Override
            public void onFailure(String error) {
                if (!requestDone) {
                    setErrorReason(error);
                    requestSucceeded = false;
                    requestDone = true;
                }
            }
        }, invalidateCache);
        blockUntilCompletion();
        return requestSucceeded;
    }
}
