/*
 * Consumer that takes a Throwable and hands the repository's client an ErrorResult tagged
 * LOCALIZATION_REFRESHED. The ErrorResult carries the error type that b.l.e.x.h.k0 returns for
 * that throwable.
 */
package app.family.devices;

import app.model.result.ErrorResult;

public final class LocalizationErrorReporter implements io.reactivex.functions.Consumer {
    public final LocalizedPolicyRepository localizationService;

    public LocalizationErrorReporter(LocalizedPolicyRepository localizationService) {
        this.localizationService = localizationService;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        localizationService.client.g(new ErrorResult("LOCALIZATION_REFRESHED", b.l.e.x.h.k0(error)));
    }
}
