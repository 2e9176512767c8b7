/*
 * Builds RealTimeTracker objects for dependency injection. It holds one javax.inject.Provider per
 * constructor argument, and get() asks every provider for a value and passes them to newInstance,
 * so each get() constructs a new tracker from whatever the providers return at that moment. create
 * only wraps the eight providers, and newInstance is the plain constructor call usable without
 * providers. The argument order of create, the constructor and newInstance differs from the field
 * declaration order, so wiring by position must follow the parameter lists.
 */
package app.family.devicetracking;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;

/**
 * Implements the raw Provider type, so get() is declared to return Object although it always
 * returns a RealTimeTracker.
 */
public final class RealTimeTrackerFactory implements javax.inject.Provider {
    /**
     * Providers are only stored; none is asked for a value until get() runs.
     */
    public final javax.inject.Provider<AnalyticsTracker> trackingSessionProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<DeviceRepository> deviceLocateProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> deviceSettingsProvider;
    public final javax.inject.Provider<AppSettings> pollingConfigProvider;
    public final javax.inject.Provider<ApptentiveHelper> trackingNotifierProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<DeviceHelper> supportCheckerProvider;

    public RealTimeTrackerFactory(javax.inject.Provider<SharedPreferences> preferencesProvider,
                                  javax.inject.Provider<DeviceRepository> deviceLocateProvider,
                                  javax.inject.Provider<DeviceAccessPolicy> deviceSettingsProvider,
                                  javax.inject.Provider<AppSettings> pollingConfigProvider,
                                  javax.inject.Provider<DeviceHelper> supportCheckerProvider,
                                  javax.inject.Provider<AnalyticsTracker> trackingSessionProvider,
                                  javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<ApptentiveHelper> trackingNotifierProvider) {
        this.preferencesProvider = preferencesProvider;
        this.deviceLocateProvider = deviceLocateProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.pollingConfigProvider = pollingConfigProvider;
        this.supportCheckerProvider = supportCheckerProvider;
        this.trackingSessionProvider = trackingSessionProvider;
        this.contextProvider = contextProvider;
        this.trackingNotifierProvider = trackingNotifierProvider;
    }

    /**
     * Does the same as the constructor; no provider is resolved here.
     */
    public static RealTimeTrackerFactory create(javax.inject.Provider<SharedPreferences> preferencesProvider,
                                                javax.inject.Provider<DeviceRepository> deviceLocateProvider,
                                                javax.inject.Provider<DeviceAccessPolicy> deviceSettingsProvider,
                                                javax.inject.Provider<AppSettings> pollingConfigProvider,
                                                javax.inject.Provider<DeviceHelper> supportCheckerProvider,
                                                javax.inject.Provider<AnalyticsTracker> trackingSessionProvider,
                                                javax.inject.Provider<Context> contextProvider,
                                                javax.inject.Provider<ApptentiveHelper> trackingNotifierProvider) {
        return new RealTimeTrackerFactory(
                preferencesProvider,
                deviceLocateProvider,
                deviceSettingsProvider,
                pollingConfigProvider,
                supportCheckerProvider,
                trackingSessionProvider,
                contextProvider,
                trackingNotifierProvider);
    }

    /**
     * Passes the arguments to the RealTimeTracker constructor unchanged and in the same order.
     */
    public static RealTimeTracker newInstance(SharedPreferences preferences,
                                              DeviceRepository locateService,
                                              DeviceAccessPolicy deviceSettings,
                                              AppSettings pollingConfig,
                                              DeviceHelper supportChecker,
                                              AnalyticsTracker trackingSession,
                                              Context context,
                                              ApptentiveHelper trackingNotifier) {
        return new RealTimeTracker(
                preferences,
                locateService,
                deviceSettings,
                pollingConfig,
                supportChecker,
                trackingSession,
                context,
                trackingNotifier);
    }

    @Override
    public Object get() {
        // Every provider is resolved on each call and nothing is cached, so two calls yield two
        // trackers with separate retry, count and connection maps.
        return newInstance(
                preferencesProvider.get(),
                deviceLocateProvider.get(),
                deviceSettingsProvider.get(),
                pollingConfigProvider.get(),
                supportCheckerProvider.get(),
                trackingSessionProvider.get(),
                contextProvider.get(),
                trackingNotifierProvider.get());
    }
}
