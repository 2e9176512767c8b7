package app.family.devices;

import app.helpers.Helpers;

public final class ProfilesRefreshedAction implements u2.d.e0.a {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final void run() {
        // Subscribers match on this exact string, so renaming it silently drops their refresh.
        Helpers.postEvent("PROFILES_REFRESHED", this.profileRepository.eventBus);
    }

    public ProfilesRefreshedAction(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
