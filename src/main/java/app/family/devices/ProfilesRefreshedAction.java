/*
 * Posts a ClientErrorException with the text PROFILES_REFRESHED through the profile repository's
 * eventBus whenever it runs. The exception is sent as an event and not thrown.
 */
package app.family.devices;

import app.helpers.Helpers;

public final class ProfilesRefreshedAction implements io.reactivex.functions.Action {
    public final ProfileRepositoryImpl profileRepository;

    @Override
    public final void run() {
        this.profileRepository.eventBus.g(new app.model.result.ClientErrorException("PROFILES_REFRESHED"));
    }

    public ProfilesRefreshedAction(ProfileRepositoryImpl profileRepositoryImpl) {
        this.profileRepository = profileRepositoryImpl;
    }
}
