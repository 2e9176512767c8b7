/*
 * Builds an OffTimeRepository from a ProfileRepository and an OffTimeChecker, each taken from its
 * own injected Provider. The Provider is raw, so get() returns Object and callers must cast the
 * result.
 */
package app.offtime.detail;

import app.family.devicetracking.OffTimeChecker;
import app.family.devices.ProfileRepository;

import javax.inject.Provider;

public final class AlternateServiceProvider implements Provider {
    public final Provider<ProfileRepository> userProvider;
    public final Provider<OffTimeChecker> settingsProvider;

    public AlternateServiceProvider(Provider<ProfileRepository> userProvider, Provider<OffTimeChecker> settingsProvider) {
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        ProfileRepository userCase = userProvider.get();
        OffTimeChecker settings = settingsProvider.get();
        // Both providers are asked again on every call, and each call returns a new repository.
        return new OffTimeRepository(userCase, settings);
    }
}
