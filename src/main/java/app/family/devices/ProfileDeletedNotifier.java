/*
 * Action that, when run, hands a ClientErrorException carrying PROFILE_DELETED to the eventBus of
 * the given ProfileRepositoryImpl.
 */
package app.family.devices;

import app.model.result.ClientErrorException;

public final class ProfileDeletedNotifier implements io.reactivex.functions.Action {
    public final ProfileRepositoryImpl profileRepository;

    public ProfileDeletedNotifier(ProfileRepositoryImpl profileRepository) {
        this.profileRepository = profileRepository;
    }

    @Override
    public final void run() {
        profileRepository.eventBus.g(new ClientErrorException("PROFILE_DELETED"));
    }
}
