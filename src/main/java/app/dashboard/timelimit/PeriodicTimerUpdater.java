/*
 * Runnable that refreshes the countdowns on the dashboard's off-time cards and then reposts a
 * runnable on the fragment's main handler. On each run, it takes the current time in the child's
 * zone and passes each holder's listener the time remaining until that holder's end time. Nothing
 * is updated until both the adapter and the cached time-zone info exist, but the repost still
 * happens.
 */
package app.dashboard.timelimit;

import android.os.SystemClock;

import app.dashboard.adapter.DashboardAdapter;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.Iterator;
import java.util.Objects;

public final class PeriodicTimerUpdater implements Runnable {
    public final ChildDashboardFragment dashboard;

    @Override // java.lang.Runnable
    public final void run() {
        ParentalControlTimeZoneInfo parentalControlTimeZoneInfo;
        ChildDashboardFragment childDashboardFragment = this.dashboard;
        Objects.requireNonNull(childDashboardFragment);
        // The start time is taken before the work, so the later delay is 500 ms minus the time
        // this run took; for example, a 40 ms run gives a 460 ms delay.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DashboardAdapter dashboardAdapter = childDashboardFragment.dashboardAdapter;
        // This is skipped while the adapter or timeZoneInfo is null, and timeZoneInfo is set when
        // DashboardItemsBuilder runs.
        if (dashboardAdapter != null && (parentalControlTimeZoneInfo = childDashboardFragment.timeZoneInfo) != null) {
            LocalDateTime localDateTime = ZonedDateTime.now(ZoneId.of(parentalControlTimeZoneInfo.getTimezone())).toLocalDateTime();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localDateTime, "localDateTime");
            Iterator it = dashboardAdapter.getOffTimeHolders().values().iterator();
            while (it.hasNext()) {
                kotlin.Pair holderPair = (kotlin.Pair) it.next();
                DashboardAdapter.DurationListener durationListener = (DashboardAdapter.DurationListener) holderPair.getFirst();
                LocalDateTime endTime = (LocalDateTime) holderPair.getSecond();
                // Holders without an end time are left untouched. An end time already passed gives
                // a negative duration; for example, 30 s ago gives -PT30S.
                if (endTime != null) {
                    Duration duration = Duration.between(localDateTime, endTime);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(duration, "Duration.between(localDateTime, second)");
                    durationListener.onDurationSelected(duration);
                }
            }
        }
        // Schedules the next tick
        childDashboardFragment.mainHandler.postDelayed(childDashboardFragment.hideFabRunnable, SystemClock.elapsedRealtime() + (500L - elapsedRealtime));
    }

    public PeriodicTimerUpdater(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
