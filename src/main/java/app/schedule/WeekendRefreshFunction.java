/*
 * Callback for the yes button of the remove weekend dialog: it ignores its argument, saves the
 * weekend days through the activity and returns null.
 */
package app.schedule;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

public final class WeekendRefreshFunction implements x2.o.b.l {
    public final TimeLimitsWeekendActivity activity;

    public WeekendRefreshFunction(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final Object d(Object obj) {
        this.activity.saveWeekendDays();
        return null;
    }
}
