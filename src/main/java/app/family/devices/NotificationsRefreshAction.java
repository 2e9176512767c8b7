package app.family.devices;

import u2.d.e0.a;

public final class NotificationsRefreshAction implements a {
    public final DraleTorRepository2 repository;

    /**
     * Posts NOTIFICATIONS_REFRESHED on the repository's eventBus each time it runs.
     */
    @Override // u2.d.e0.a
    public final void run() {
        this.repository.scheduler.g(new app.model.result.ClientErrorException("NOTIFICATIONS_REFRESHED"));
    }

    public NotificationsRefreshAction(DraleTorRepository2 repository) {
        this.repository = repository;
    }
}
