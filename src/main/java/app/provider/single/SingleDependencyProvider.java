/*
 * Builds an OffTimesViewModel from the OffTimeChecker its injected Provider supplies, and creates
 * a new view model on every get() call; get() returns Object because the Provider is raw.
 */
package app.provider.single;

import app.family.devicetracking.OffTimeChecker;

import javax.inject.Provider;

public final class SingleDependencyProvider implements Provider {
    public final Provider<OffTimeChecker> settingsProvider;

    public SingleDependencyProvider(Provider<OffTimeChecker> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        OffTimeChecker setting = settingsProvider.get();
        return new OffTimesViewModel(setting);
    }
}
