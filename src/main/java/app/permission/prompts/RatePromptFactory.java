package app.permission.prompts;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.ProfileRepository;

/**
 * Each get builds a new AnalyticsEventLogger from fresh values of the providers.
 */
public final class RatePromptFactory implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<AnalyticsTracker> trackerProvider;
    public final v2.a.a<ProfileRepository> repositoryProvider;

    /**
     * The constructor takes the repository first, which differs from the field order above.
     */
    public RatePromptFactory(v2.a.a<ProfileRepository> repositoryProvider,
            v2.a.a<s2.b.k.f> activityProvider, v2.a.a<AnalyticsTracker> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.activityProvider = activityProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        AnalyticsEventLogger logger = new AnalyticsEventLogger(this.repositoryProvider.get(), this.activityProvider.get());
        // Set after construction because the logger's constructor takes only the repository and
        // the activity.
        logger.analytics = this.trackerProvider.get();
        return logger;
    }
}
