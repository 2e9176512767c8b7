/*
 * Supplies a new BatteryOptimizationDialog on every get() call, pulling the activity, the
 * AnalyticsTracker and the BatteryOptimizationHelper from their providers at that moment. Nothing
 * is cached, so each caller gets its own dialog instance.
 */
package app.permission.prompts;

import app.analytics.userprops.AnalyticsTracker;
import app.core.BatteryOptimizationHelper;

public final class BatteryOptimizationDialogFactory implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<AnalyticsTracker> managerProvider;
    public final javax.inject.Provider<BatteryOptimizationHelper> trackerProvider;

    public BatteryOptimizationDialogFactory(javax.inject.Provider<s2.b.k.f> activityProvider,
            javax.inject.Provider<AnalyticsTracker> managerProvider, javax.inject.Provider<BatteryOptimizationHelper> trackerProvider) {
        this.activityProvider = activityProvider;
        this.managerProvider = managerProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        // Arguments go in the order activity, tracker, helper to match the dialog's constructor,
        // not the field order here.
        return new BatteryOptimizationDialog(this.activityProvider.get(),
                        this.managerProvider.get(), this.trackerProvider.get());
    }
}
