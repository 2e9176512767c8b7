package app.permission.prompts;

import app.family.devices.ProfileRepository;

/**
 * Builds a new WebsiteBlockDialog on every get, from the current repository and activity.
 */
public final class FeedbackFormFactory implements v2.a.a
{
    public final v2.a.a<ProfileRepository> repositoryProvider;
    public final v2.a.a<s2.b.k.f> activityProvider;

    public FeedbackFormFactory(final v2.a.a<ProfileRepository> repositoryProvider,
                               final v2.a.a<s2.b.k.f> activityProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get()
    {
        return new WebsiteBlockDialog(repositoryProvider.get(),
                activityProvider.get());
    }
}
