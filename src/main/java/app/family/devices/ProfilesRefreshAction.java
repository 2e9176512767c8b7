package app.family.devices;

import u2.d.e0.a;

public final class ProfilesRefreshAction implements a {
    public final ProfileRepositoryImpl repository;

    /**
     * Posts PROFILES_REFRESHED on the repository's eventBus each time it runs.
     */
    @Override // u2.d.e0.a
    public final void run() {
        this.repository.eventBus.g(new app.model.result.ClientErrorException("PROFILES_REFRESHED"));
    }

    public ProfilesRefreshAction(ProfileRepositoryImpl repository) {
        this.repository = repository;
    }
}
