/*
 * Action that, on each run, hands a ClientErrorException carrying PROFILES_REFRESHED to the
 * repository's eventBus through its g method.
 */
package app.family.devices;

import io.reactivex.functions.Action;

public final class ProfilesRefreshedNotifier implements Action {
    public final ProfileRepositoryImpl repository;

    public ProfilesRefreshedNotifier(ProfileRepositoryImpl profileRepositoryImpl) {
        this.repository = profileRepositoryImpl;
    }

    @Override
    public final void run() {
        repository.eventBus.g(new app.model.result.ClientErrorException("PROFILES_REFRESHED"));
    }
}
