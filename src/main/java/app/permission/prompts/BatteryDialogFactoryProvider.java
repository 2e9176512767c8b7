package app.permission.prompts;

import android.content.Context;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new BatteryDialogFactory on each get(). All five dependencies are fetched fresh from
 * their providers, in constructor order.
 */
public final class BatteryDialogFactoryProvider implements v2.a.a {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<AnalyticsTracker> analyticsProvider;
    public final v2.a.a<InvitationService> invitationServiceProvider;
    public final v2.a.a<DeviceRepository> deviceRepositoryProvider;
    public final v2.a.a<DispatcherProvider> dispatcherProvider;


    public BatteryDialogFactoryProvider(
            v2.a.a<Context> contextProvider,
            v2.a.a<AnalyticsTracker> analyticsProvider,
            v2.a.a<InvitationService> invitationServiceProvider,
            v2.a.a<DeviceRepository> deviceRepositoryProvider,
            v2.a.a<DispatcherProvider> dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.invitationServiceProvider = invitationServiceProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // The providers are asked at get() time, not at construction, so dependencies resolve only
        // when a factory is actually needed.
        Context context = this.contextProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        InvitationService invitationService = this.invitationServiceProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        DispatcherProvider dispatchers = this.dispatcherProvider.get();
        return new BatteryDialogFactory(context, analyticsTracker, invitationService, deviceRepository, dispatchers);
    }
}
