/*
 * Dependency-injection provider that builds a new OffTimeDashboardViewModel from eleven injected
 * providers on each get call. create and the constructor take the providers in one order and store
 * each in a field, while get reads those fields in the different order the view model constructor
 * expects. Every get call asks each provider for a value, so whether dependencies are shared
 * depends on how those providers are scoped.
 */
package app.dashboard.timelimit;

import app.family.devicetracking.DeviceHelper;
import app.family.devices.AppSettings;
import app.family.devicetracking.ProfileDriveStats;
import app.family.devices.AccountRepository;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.InternetUsageService;
import app.family.devices.ParentalControlApi;
import app.family.devices.ParentalControlService;
import app.core.PermissionChecker;
import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Provider {
    /**
     * Each field's declared type, not its name, tells which dependency it supplies; for example,
     * alertProvider supplies AppSettings and settingsProvider supplies ProfileRepository.
     */
    public final Provider<AppSettings> alertProvider;
    public final Provider<AccountRepository> deviceProvider;
    public final Provider<InternetUsageService> locationProvider;
    public final Provider<DeviceHelper> pricingProvider;
    public final Provider<DeviceAccessPolicy> profileProvider;
    public final Provider<ParentalControlApi> ruleProvider;
    public final Provider<ProfileDeviceRepository> rewardProvider;
    public final Provider<ProfileRepository> settingsProvider;
    public final Provider<ParentalControlService> statusProvider;
    public final Provider<ProfileDriveStats> timeLimitProvider;
    public final Provider<PermissionChecker> usageProvider;

    /**
     * This static entry point is equivalent to calling the constructor with the same eleven
     * providers in the same order.
     */
    public static DashboardPresenterFactory create(Provider<ProfileRepository> provider, Provider<ParentalControlService> provider2, Provider<AccountRepository> provider3, Provider<InternetUsageService> provider4, Provider<ProfileDeviceRepository> provider5, Provider<DeviceAccessPolicy> provider6, Provider<ParentalControlApi> provider7, Provider<AppSettings> provider8, Provider<ProfileDriveStats> provider9, Provider<DeviceHelper> provider10, Provider<PermissionChecker> provider11) {
        return new DashboardPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Argument order must match the view model constructor: ProfileRepository,
        // ParentalControlService, InternetUsageService, ProfileDeviceRepository, DeviceAccessPolicy,
        // AccountRepository, AppSettings, ProfileDriveStats, DeviceHelper, PermissionChecker and
        // ParentalControlApi last.
        return new OffTimeDashboardViewModel(this.settingsProvider.get(), this.statusProvider.get(), this.locationProvider.get(), this.rewardProvider.get(), this.profileProvider.get(), this.deviceProvider.get(), this.alertProvider.get(), this.timeLimitProvider.get(), this.pricingProvider.get(), this.usageProvider.get(), this.ruleProvider.get());
    }

    /**
     * Parameters arrive as ProfileRepository, ParentalControlService, AccountRepository,
     * InternetUsageService, ProfileDeviceRepository, DeviceAccessPolicy, ParentalControlApi,
     * AppSettings, ProfileDriveStats, DeviceHelper, PermissionChecker; match them to fields by
     * type when rewiring.
     */
    public DashboardPresenterFactory(Provider<ProfileRepository> provider, Provider<ParentalControlService> provider2, Provider<AccountRepository> provider3, Provider<InternetUsageService> provider4, Provider<ProfileDeviceRepository> provider5, Provider<DeviceAccessPolicy> provider6, Provider<ParentalControlApi> provider7, Provider<AppSettings> provider8, Provider<ProfileDriveStats> provider9, Provider<DeviceHelper> provider10, Provider<PermissionChecker> provider11) {
        this.settingsProvider = provider;
        this.statusProvider = provider2;
        this.deviceProvider = provider3;
        this.locationProvider = provider4;
        this.rewardProvider = provider5;
        this.profileProvider = provider6;
        this.ruleProvider = provider7;
        this.alertProvider = provider8;
        this.timeLimitProvider = provider9;
        this.pricingProvider = provider10;
        this.usageProvider = provider11;
    }
}
