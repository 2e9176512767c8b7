package app.permission.prompts;

import app.family.devices.ProfileRepository;

/**
 * Builds a new ProfileActivityHolder on every get. Its provider order is the reverse of
 * FeedbackFormFactory's.
 */
public final class DeviceFormFactory implements v2.a.a
{
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<ProfileRepository> repositoryProvider;

    public DeviceFormFactory(final v2.a.a<s2.b.k.f> activityProvider,
                             final v2.a.a<ProfileRepository> repositoryProvider)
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
