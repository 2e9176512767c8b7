package app.family.devices;

import io.reactivex.functions.Action;

/**
 * Completion action that passes a ClientErrorException carrying the text NOTIFICATIONS_REFRESHED
 * to g on the repository's scheduler field; it holds no state besides that repository.
 */
public final class NotificationsRefreshAction implements Action {
    public final DraleTorRepository2 repository;

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.repository.scheduler.g(new app.model.result.ClientErrorException("NOTIFICATIONS_REFRESHED"));
    }

    public NotificationsRefreshAction(DraleTorRepository2 repository) {
        this.repository = repository;
    }
}
