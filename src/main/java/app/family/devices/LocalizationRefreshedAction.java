/*
 * Runs as an RxJava Action that wraps the "LOCALIZATION_REFRESHED" message in a
 * ServerErrorException and hands it to the g method of the localized-policy repository's client.
 */
package app.family.devices;

import app.model.result.ServerErrorException;

import io.reactivex.functions.Action;

public final class LocalizationRefreshedAction implements Action {
    public final LocalizedPolicyRepository repository;

    @Override
    public final void run() {
        this.repository.client.g(new ServerErrorException("LOCALIZATION_REFRESHED"));
    }

    public LocalizationRefreshedAction(LocalizedPolicyRepository localizedPolicyRepository) {
        this.repository = localizedPolicyRepository;
    }
}
