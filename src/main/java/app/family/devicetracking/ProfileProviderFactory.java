/*
 * Builds a new OffTimeChecker around the ProfileRepository from the wrapped provider on every get
 * call, returned as Object for callers to cast.
 */
package app.family.devicetracking;

import app.family.devices.ProfileRepository;
import javax.inject.Provider;

public final class ProfileProviderFactory implements Provider {

    public final Provider<ProfileRepository> provider;

    public ProfileProviderFactory(Provider<ProfileRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        ProfileRepository profileRepository = this.provider.get();
        return new OffTimeChecker(profileRepository);
    }
}
