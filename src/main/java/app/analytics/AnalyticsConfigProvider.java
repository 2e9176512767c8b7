package app.analytics;

import app.family.devices.AppSettings;

/**
 * The client configuration that analytics reads, as AppComponent.getAnalyticsConfigProvider hands
 * it out.
 */
public class AnalyticsConfigProvider {

    private final AppSettings settings;

    public AnalyticsConfigProvider(AppSettings settings) {
        this.settings = settings;
    }

    public AppSettings get() {
        return settings;
    }
}
