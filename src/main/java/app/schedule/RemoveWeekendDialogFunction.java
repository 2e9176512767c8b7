/*
 * Configures the confirmation dialog for removing the weekend from time limits: given a
 * MaterialDialog, it sets a title, a message and two buttons, and connects the yes button to
 * WeekendRefreshFunction, which saves the weekend days.
 */
package app.schedule;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

import java.util.Objects;

public final class RemoveWeekendDialogFunction implements x2.o.b.l {
    public final TimeLimitsWeekendActivity activity;

    public RemoveWeekendDialogFunction(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final Object d(Object obj) {
        TimeLimitsWeekendActivity timeLimitsWeekendActivity = this.activity;
        MaterialDialog dialog = (MaterialDialog) obj;
        Objects.requireNonNull(timeLimitsWeekendActivity);
        // All three texts come from StringResources ids; the null arguments leave the optional
        // parts of each call unset.
        dialog.title(StringResources.timelimits_are_you_sure, null);
        dialog.message(StringResources.timelimits_remove_weekend, null, null);
        // The positive button is labelled no and has no callback; only the negative button,
        // labelled yes, leads to saveWeekendDays.
        dialog.positiveButton(StringResources.no, null, null);
        dialog.negativeButton(StringResources.yes, null, new WeekendRefreshFunction(timeLimitsWeekendActivity));
        return dialog;
    }
}
