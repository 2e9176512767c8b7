/*
 * Dependency-injection provider for TimeRewardPresenter. Each call to get pulls one value from
 * every provider and builds a new presenter. The dispatcher provider, the parental control
 * service, the app settings and the profile repository go into the constructor. The
 * AnalyticsTracker from settingsProvider is set afterwards on the analytics field, so the
 * constructor runs with that field unset.
 */
package app.family.reward.listeners;

import app.family.devices.AppSettings;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.util.DispatcherProvider;

import javax.inject.Provider;

public final class RewardsPresenterFactory implements Provider {
    public final Provider<DispatcherProvider> sessionProvider;
    public final Provider<ParentalControlService> accountProvider;
    public final Provider<AppSettings> profileProvider;
    public final Provider<ProfileRepository> dataProvider;
    public final Provider<AnalyticsTracker> settingsProvider;

    public RewardsPresenterFactory(Provider<DispatcherProvider> sessionProvider,
                                   Provider<ParentalControlService> accountProvider,
                                   Provider<AppSettings> profileProvider,
                                   Provider<ProfileRepository> dataProvider,
                                   Provider<AnalyticsTracker> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.profileProvider = profileProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        DispatcherProvider sessionProvider = this.sessionProvider.get();
        ParentalControlService accountProvider = this.accountProvider.get();
        AppSettings profileProvider = this.profileProvider.get();
        ProfileRepository dataProvider = this.dataProvider.get();
        TimeRewardPresenter rewardsPresenter = new TimeRewardPresenter(sessionProvider, accountProvider,
                profileProvider, dataProvider);
        // Injected after construction, so anything that reads analytics must run after get
        // returns.
        rewardsPresenter.analytics = this.settingsProvider.get();
        return rewardsPresenter;
    }

}
