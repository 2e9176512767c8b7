/*
 * Injection provider that builds a new WebsiteBlockDialog on every get call. Unlike
 * DeviceFormFactory, it passes the repository first and the s2.b.k.f instance second, matching
 * that constructor's order.
 */
package app.permission.prompts;

import app.family.devices.ProfileRepository;

public final class FeedbackFormFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<ProfileRepository> repositoryProvider;
    public final javax.inject.Provider<s2.b.k.f> activityProvider;

    public FeedbackFormFactory(final javax.inject.Provider<ProfileRepository> repositoryProvider,
                               final javax.inject.Provider<s2.b.k.f> activityProvider)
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
