package app.permission.prompts;

import app.analytics.userprops.AnalyticsTracker;
import app.core.BatteryOptimizationHelper;

/**
 * Each get builds a new dialog from fresh values of the activity, analytics tracker and battery
 * helper providers.
 */
public final class BatteryOptimizationDialogFactory implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<AnalyticsTracker> managerProvider;
    public final v2.a.a<BatteryOptimizationHelper> trackerProvider;

    public BatteryOptimizationDialogFactory(v2.a.a<s2.b.k.f> activityProvider,
            v2.a.a<AnalyticsTracker> managerProvider, v2.a.a<BatteryOptimizationHelper> trackerProvider) {
        this.activityProvider = activityProvider;
        this.managerProvider = managerProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        // The constructor takes the analytics tracker before the helper, unlike the field order
        // here.
        return new BatteryOptimizationDialog(this.activityProvider.get(),
                        this.managerProvider.get(), this.trackerProvider.get());
    }
}
