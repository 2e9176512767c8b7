/*
 * Runs when an Rx stream on the weekend screen completes: it hides the progress indicator and
 * closes the activity.
 */
package app.schedule;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

public final class WeekendFinishAction implements io.reactivex.functions.Action {
    public final TimeLimitsWeekendActivity activity;

    public WeekendFinishAction(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final void run() {
        TimeLimitsWeekendActivity timeLimitsWeekendActivity = this.activity;
        timeLimitsWeekendActivity.setProgressVisible(false, null);
        // The screen closes only on completion; WeekendErrorConsumer, the error path, hides
        // progress but leaves the activity open.
        timeLimitsWeekendActivity.finish();
    }
}
