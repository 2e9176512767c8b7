/*
 * Rx Action that, each time it runs, removes the PREFS_LOCAL_PROFILE entry from the
 * ProfileRepositoryImpl's preferences through Helpers.removePreference.
 */
package app.family.devices;

import app.helpers.Helpers;

import io.reactivex.functions.Action;

public final class LocalProfileClearAction implements Action {
    public final ProfileRepositoryImpl profileManager;

    public LocalProfileClearAction(ProfileRepositoryImpl repositoryImpl) {
        this.profileManager = repositoryImpl;
    }

    @Override
    public final void run() {
        Helpers.removePreference(this.profileManager.preferences, "PREFS_LOCAL_PROFILE");
    }
}
