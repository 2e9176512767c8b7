/*
 * Dependency-injection provider that builds a new BatteryDialogFactory on each get call by pulling
 * one value from each of five javax.inject providers. The providers are stored at construction and
 * resolved only when get runs, so each dependency's own scoping decides whether instances are
 * shared between factories.
 */
package app.permission.prompts;

import android.content.Context;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.ui.util.DispatcherProvider;

/**
 * Implements the raw javax.inject.Provider type, so get returns Object and callers must cast the
 * result to BatteryDialogFactory.
 */
public final class BatteryDialogFactoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<InvitationService> invitationServiceProvider;
    public final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;


    public BatteryDialogFactoryProvider(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsProvider,
            javax.inject.Provider<InvitationService> invitationServiceProvider,
            javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.invitationServiceProvider = invitationServiceProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Dependencies are resolved in constructor-argument order and passed unchanged to the
        // BatteryDialogFactory constructor.
        Context context = this.contextProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        InvitationService invitationService = this.invitationServiceProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        DispatcherProvider dispatchers = this.dispatcherProvider.get();
        return new BatteryDialogFactory(context, analyticsTracker, invitationService, deviceRepository, dispatchers);
    }
}
