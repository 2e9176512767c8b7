/*
 * Completion action that passes a ClientErrorException carrying the text PROFILES_REFRESHED to g
 * on the repository's eventBus field.
 */
package app.family.devices;

import io.reactivex.functions.Action;

public final class ProfilesRefreshAction implements Action {
    public final ProfileRepositoryImpl repository;

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.repository.eventBus.g(new app.model.result.ClientErrorException("PROFILES_REFRESHED"));
    }

    public ProfilesRefreshAction(ProfileRepositoryImpl repository) {
        this.repository = repository;
    }
}
