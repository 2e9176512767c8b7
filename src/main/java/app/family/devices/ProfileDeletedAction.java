/*
 * Action that, each time it runs, passes a new ClientErrorException built with PROFILE_DELETED to
 * the repository's eventBus through g.
 */
package app.family.devices;

import app.model.result.ClientErrorException;

import io.reactivex.functions.Action;

public final class ProfileDeletedAction implements Action {
    public final ProfileRepositoryImpl profileManager;

    public ProfileDeletedAction(ProfileRepositoryImpl repositoryImpl) {
        this.profileManager = repositoryImpl;
    }

    @Override
    public final void run() {
        this.profileManager.eventBus.g(new ClientErrorException("PROFILE_DELETED"));
    }
}
