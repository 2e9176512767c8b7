package app.family.devicetracking;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;

/**
 * Every get() builds a separate RealTimeTracker with its own empty retry and state maps. Trackers
 * share only the dependency instances the providers hand back.
 */
public final class RealTimeTrackerFactory implements v2.a.a {
    public final v2.a.a<AnalyticsTracker> trackingSessionProvider;
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<DeviceRepository> deviceLocateProvider;
    public final v2.a.a<DeviceAccessPolicy> deviceSettingsProvider;
    public final v2.a.a<AppSettings> pollingConfigProvider;
    public final v2.a.a<ApptentiveHelper> trackingNotifierProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<DeviceHelper> supportCheckerProvider;

    /**
     * Each parameter has a distinct dependency type, so passing arguments in the wrong order fails
     * to compile instead of wiring the wrong object.
     */
    public RealTimeTrackerFactory(v2.a.a<SharedPreferences> preferencesProvider,
                                  v2.a.a<DeviceRepository> deviceLocateProvider,
                                  v2.a.a<DeviceAccessPolicy> deviceSettingsProvider,
                                  v2.a.a<AppSettings> pollingConfigProvider,
                                  v2.a.a<DeviceHelper> supportCheckerProvider,
                                  v2.a.a<AnalyticsTracker> trackingSessionProvider,
                                  v2.a.a<Context> contextProvider,
                                  v2.a.a<ApptentiveHelper> trackingNotifierProvider) {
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
     * Only wraps the providers. No dependency is fetched until get() is called.
     */
    public static RealTimeTrackerFactory create(v2.a.a<SharedPreferences> preferencesProvider,
                                                v2.a.a<DeviceRepository> deviceLocateProvider,
                                                v2.a.a<DeviceAccessPolicy> deviceSettingsProvider,
                                                v2.a.a<AppSettings> pollingConfigProvider,
                                                v2.a.a<DeviceHelper> supportCheckerProvider,
                                                v2.a.a<AnalyticsTracker> trackingSessionProvider,
                                                v2.a.a<Context> contextProvider,
                                                v2.a.a<ApptentiveHelper> trackingNotifierProvider) {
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
     * Builds straight from ready values, skipping the providers. The argument order matches
     * RealTimeTracker's constructor.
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

    /**
     * Fetches all eight values again on every call and returns a new tracker. Callers must keep
     * one instance if retry counts and connection states are to persist.
     */
    @Override
    public Object get() {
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
