/*
 * Loads localized content for a locale as a lazy Completable. Success and failure are reported
 * through listeners that receive this repository.
 */
package app.family.devices;

import java.util.Locale;

import io.reactivex.Completable;

public class LocalizedPolicyRepository implements LocalizedRepository {
    public b3.d.a.c client;

    public LocalizedPolicyRepository(b3.d.a.c client) {
        this.client = client;
    }

    @Override
    public Completable fetchLocalized(Locale locale) { 

        LocalizationLoader localizationLoader = new LocalizationLoader(locale);
        // CompletableFromAction runs LocalizationLoader only when subscribed, and runs it again
        // for each subscription.
        io.reactivex.internal.operators.completable.CompletableFromAction fromAction = new io.reactivex.internal.operators.completable.CompletableFromAction(localizationLoader);

        LocalizationRefreshedAction action = new LocalizationRefreshedAction(this);

        LocalizationErrorReporter reporter = new LocalizationErrorReporter(this);

        // Both hooks are side effects. The completion action runs after a successful load, and the
        // reporter sees any error, which still reaches the subscriber.
        return fromAction.doOnComplete(action).doOnError(reporter);
    }

}
