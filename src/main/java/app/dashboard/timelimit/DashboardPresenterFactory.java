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

import v2.a.a;

/**
 * Builds a new OffTimeDashboardViewModel on every get(), pulling each dependency from its provider
 * again each time.
 */
public final class DashboardPresenterFactory implements a {
    /**
     * Go by each field's declared type, not its name, when tracing which dependency it holds.
     */
    public final a<AppSettings> alertProvider;
    public final a<AccountRepository> deviceProvider;
    public final a<InternetUsageService> locationProvider;
    public final a<DeviceHelper> pricingProvider;
    public final a<DeviceAccessPolicy> profileProvider;
    public final a<ParentalControlApi> ruleProvider;
    public final a<ProfileDeviceRepository> rewardProvider;
    public final a<ProfileRepository> settingsProvider;
    public final a<ParentalControlService> statusProvider;
    public final a<ProfileDriveStats> timeLimitProvider;
    public final a<PermissionChecker> usageProvider;

    public static DashboardPresenterFactory create(a<ProfileRepository> provider, a<ParentalControlService> provider2, a<AccountRepository> provider3, a<InternetUsageService> provider4, a<ProfileDeviceRepository> provider5, a<DeviceAccessPolicy> provider6, a<ParentalControlApi> provider7, a<AppSettings> provider8, a<ProfileDriveStats> provider9, a<DeviceHelper> provider10, a<PermissionChecker> provider11) {
        return new DashboardPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    @Override // v2.a.a
    public Object get() {
        // Argument order must match the view model constructor: ProfileRepository,
        // ParentalControlService, InternetUsageService, ProfileDeviceRepository, DeviceAccessPolicy,
        // AccountRepository, AppSettings, ProfileDriveStats, DeviceHelper, PermissionChecker and
        // ParentalControlApi last.
        return new OffTimeDashboardViewModel(this.settingsProvider.get(), this.statusProvider.get(), this.locationProvider.get(), this.rewardProvider.get(), this.profileProvider.get(), this.deviceProvider.get(), this.alertProvider.get(), this.timeLimitProvider.get(), this.pricingProvider.get(), this.usageProvider.get(), this.ruleProvider.get());
    }

    public DashboardPresenterFactory(a<ProfileRepository> provider, a<ParentalControlService> provider2, a<AccountRepository> provider3, a<InternetUsageService> provider4, a<ProfileDeviceRepository> provider5, a<DeviceAccessPolicy> provider6, a<ParentalControlApi> provider7, a<AppSettings> provider8, a<ProfileDriveStats> provider9, a<DeviceHelper> provider10, a<PermissionChecker> provider11) {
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
