package app.injection.context;

import android.content.Context;

import app.family.devices.AppSettings;
import app.family.devices.InternetUsageService;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new InternetHistoryViewModel on every get().
 */
public final class ContextPresenterFactory implements v2.a.a {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<InternetUsageService> loaderProvider;
    public final v2.a.a<AppSettings> deviceProvider;
    public final v2.a.a<DispatcherProvider> accountProvider;

    public ContextPresenterFactory(v2.a.a<Context> provider, v2.a.a<InternetUsageService> provider2, v2.a.a<AppSettings> provider3, v2.a.a<DispatcherProvider> provider4) {
        this.contextProvider = provider;
        this.loaderProvider = provider2;
        this.deviceProvider = provider3;
        this.accountProvider = provider4;
    }

    @Override
    public Object get() {
        // The four providers are read on each call, in the constructor's order.
        return new InternetHistoryViewModel(this.contextProvider.get(), this.loaderProvider.get(), this.deviceProvider.get(), this.accountProvider.get());
    }
}
