/*
 * Supplies a new AnalyticsEventLogger on each get() call, built from the profile repository and
 * activity providers, with its analytics field then set from the tracker provider. The constructor
 * takes its providers in the order repository, activity, tracker, which differs from the field
 * order.
 */
package app.permission.prompts;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.ProfileRepository;

public final class RatePromptFactory implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<AnalyticsTracker> trackerProvider;
    public final javax.inject.Provider<ProfileRepository> repositoryProvider;

    public RatePromptFactory(javax.inject.Provider<ProfileRepository> repositoryProvider,
            javax.inject.Provider<s2.b.k.f> activityProvider, javax.inject.Provider<AnalyticsTracker> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.activityProvider = activityProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        // The tracker is assigned after construction, so the logger's constructor runs before
        // analytics is set.
        AnalyticsEventLogger logger = new AnalyticsEventLogger(this.repositoryProvider.get(), this.activityProvider.get());
        logger.analytics = this.trackerProvider.get();
        return logger;
    }
}
