/*
 * Shows the weekend screen's progress indicator whenever it receives a value and ignores the value
 * itself; WeekendFinishAction and WeekendErrorConsumer hide it again.
 */
package app.schedule;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

public final class WeekendProgressConsumer implements io.reactivex.functions.Consumer {
    public final TimeLimitsWeekendActivity activity;

    public WeekendProgressConsumer(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
