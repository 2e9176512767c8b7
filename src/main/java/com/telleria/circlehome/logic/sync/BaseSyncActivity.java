package com.telleria.circlehome.logic.sync;

import android.content.Context;
import android.widget.Toast;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.List;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.SyncCommand;

/**
 * Base of the home-router screens that send the edited profile to the router: handleProfileSync
 * runs the screen's commands (getSyncCommands) one after another, then calls handleSyncSuccess
 * or handleSyncFailure on the main thread. While the commands run, back is ignored.
 */
public abstract class BaseSyncActivity extends BaseToolbarActivity {

    private static final String TAG = BaseSyncActivity.class.getSimpleName();

    private PreSaveTask syncChain;

    /** The commands that send this screen's changes, in the order they run. */
    protected abstract List<SyncCommand<Boolean>> getSyncCommands(Context applicationContext);

    /** Sends the changes; does nothing while an earlier sync still runs. */
    protected void handleProfileSync() {
        if (isSyncRunning()) {
            Logger2.d(TAG, "handleProfileSync: sync already running");
            return;
        }
        PreSaveTask chain = new PreSaveTask();
        List<SyncCommand<Boolean>> commands = getSyncCommands(getApplicationContext());
        if (commands != null) {
            for (SyncCommand<Boolean> command : commands) {
                chain.add(command);
            }
        }
        chain.addWrapperComponent(success -> runOnUiThread(() -> {
            if (chain != syncChain || isFinishing()) {
                return;
            }
            syncChain = null;
            if (success) {
                handleSyncSuccess();
            } else {
                handleSyncFailure();
            }
        }));
        syncChain = chain;
        chain.execute(this);
    }

    protected boolean isSyncRunning() {
        return syncChain != null && syncChain.isActive();
    }

    /** The changes are stored: the screens that show the cache refresh, and this one closes. */
    protected void handleSyncSuccess() {
        AppUtils.notifyCacheUpdated(getApplicationContext());
        finish();
    }

    /** The changes were not stored: the user stays here with the edits kept. */
    protected void handleSyncFailure() {
        Toast.makeText(getApplicationContext(), R.string.toast_couldnotupdateuser, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (syncChain != null && syncChain.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (syncChain != null) {
            syncChain.cancel();
            syncChain = null;
        }
        super.onDestroy();
    }
}
