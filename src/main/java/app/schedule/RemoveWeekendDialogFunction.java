package app.schedule;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

import java.util.Objects;

/**
 * Fills in the remove-weekend confirmation dialog and returns the same dialog.
 */
public final class RemoveWeekendDialogFunction implements x2.o.b.l {
    public final TimeLimitsWeekendActivity activity;

    public RemoveWeekendDialogFunction(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final Object d(Object obj) {
        TimeLimitsWeekendActivity timeLimitsWeekendActivity = this.activity;
        b.a.a.d dialog = (b.a.a.d) obj;
        Objects.requireNonNull(timeLimitsWeekendActivity);
        dialog.m(StringResources.timelimits_are_you_sure, null);
        dialog.f(StringResources.timelimits_remove_weekend, null, null);
        dialog.j(StringResources.no, null, null);
        // Only the "yes" button gets a callback, and it saves the current day selection.
        dialog.h(StringResources.yes, null, new WeekendRefreshFunction(timeLimitsWeekendActivity));
        return dialog;
    }
}
