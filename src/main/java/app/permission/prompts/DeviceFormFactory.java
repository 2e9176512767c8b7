/*
 * Injection provider that builds a new ProfileActivityHolder on every get call, passing the
 * current s2.b.k.f instance and ProfileRepository from its two providers, in that order.
 */
package app.permission.prompts;

import app.family.devices.ProfileRepository;

public final class DeviceFormFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<ProfileRepository> repositoryProvider;

    public DeviceFormFactory(final javax.inject.Provider<s2.b.k.f> activityProvider,
                             final javax.inject.Provider<ProfileRepository> repositoryProvider)
    {
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get()
    {
        return new ProfileActivityHolder(activityProvider.get(),
                repositoryProvider.get());
    }
}
