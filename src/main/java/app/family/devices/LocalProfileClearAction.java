package app.family.devices;

import app.helpers.Helpers;

import u2.d.e0.a;

public final class LocalProfileClearAction implements a {
    public final ProfileRepositoryImpl profileManager;

    public LocalProfileClearAction(ProfileRepositoryImpl repositoryImpl) {
        this.profileManager = repositoryImpl;
    }

    @Override
    public final void run() {
        // Removes only the PREFS_LOCAL_PROFILE entry and leaves other preferences untouched.
        Helpers.removePreference(this.profileManager.preferences, "PREFS_LOCAL_PROFILE");
    }
}
