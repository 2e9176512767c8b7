package app.family.devices;

import java.util.Locale;

import u2.d.b_2;

public class LocalizedPolicyRepository implements LocalizedRepository {
    public b3.d.a.c client;

    public LocalizedPolicyRepository(b3.d.a.c client) {
        this.client = client;
    }

    @Override
    public b_2 fetchLocalized(Locale locale) { 

        LocalizationLoader localizationLoader = new LocalizationLoader(locale);
        u2.d.f0.e.a.g fromAction = new u2.d.f0.e.a.g(localizationLoader);

        LocalizationRefreshedAction action = new LocalizationRefreshedAction(this);

        LocalizationErrorReporter reporter = new LocalizationErrorReporter(this);

        // Chains the loader action with a refresh action and an error reporter. Both are bound to
        // this repository.
        return fromAction.k(action).l(reporter);
    }

}
