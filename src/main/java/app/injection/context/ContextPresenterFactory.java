/*
 * Creates an InternetHistoryViewModel from four injected providers: an Android Context, the
 * internet usage service, app settings and a dispatcher provider. Each get call constructs a new
 * view model from whatever the providers return at that moment.
 */
package app.injection.context;

import android.content.Context;

import app.family.devices.AppSettings;
import app.family.devices.InternetUsageService;
import app.ui.util.DispatcherProvider;

public final class ContextPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<InternetUsageService> loaderProvider;
    public final javax.inject.Provider<AppSettings> deviceProvider;
    public final javax.inject.Provider<DispatcherProvider> accountProvider;

    public ContextPresenterFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<InternetUsageService> provider2, javax.inject.Provider<AppSettings> provider3, javax.inject.Provider<DispatcherProvider> provider4) {
        this.contextProvider = provider;
        this.loaderProvider = provider2;
        this.deviceProvider = provider3;
        this.accountProvider = provider4;
    }

    @Override
    public Object get() {
        // The order must match the InternetHistoryViewModel constructor: context, usage service,
        // settings, dispatchers.
        return new InternetHistoryViewModel(this.contextProvider.get(), this.loaderProvider.get(), this.deviceProvider.get(), this.accountProvider.get());
    }
}
