package app.family.reward.listeners;

import app.family.devices.AppSettings;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.util.DispatcherProvider;

import v2.a.a;

/**
 * Builds a new TimeRewardPresenter on each call, from four providers passed to its constructor and
 * a fifth assigned afterwards.
 */
public final class RewardsPresenterFactory implements a {
    public final a<DispatcherProvider> sessionProvider;
    public final a<ParentalControlService> accountProvider;
    public final a<AppSettings> profileProvider;
    public final a<ProfileRepository> dataProvider;
    public final a<AnalyticsTracker> settingsProvider;

    public RewardsPresenterFactory(a<DispatcherProvider> sessionProvider,
                                   a<ParentalControlService> accountProvider,
                                   a<AppSettings> profileProvider,
                                   a<ProfileRepository> dataProvider,
                                   a<AnalyticsTracker> settingsProvider) {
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
        // Analytics is set only after construction, so it is still unset while the presenter's
        // constructor runs and must not be used there.
        rewardsPresenter.analytics = this.settingsProvider.get();
        return rewardsPresenter;
    }

}
