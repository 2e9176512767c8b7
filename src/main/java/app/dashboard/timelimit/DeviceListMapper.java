/*
 * Pairs the device list with the dashboard's current shouldShowLocationPrompt result, read when
 * each list passes through the map step.
 */
package app.dashboard.timelimit;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

public final class DeviceListMapper implements Function {

    public final ChildDashboardFragment dashboard;

    @Override
    public final Object apply(Object obj) {
        ChildDashboardFragment dashboard = this.dashboard;
        List list = (List) obj;
        return new Pair<>(list, dashboard.timeZoneHelper.shouldShowLocationPrompt());
    }

    public DeviceListMapper(ChildDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
