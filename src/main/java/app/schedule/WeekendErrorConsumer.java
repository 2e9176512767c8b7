/*
 * Handles an error from an Rx stream on the weekend screen: it hides the progress indicator, logs
 * the error as a Timber warning and passes it on to the activity's findByRequest.
 */
package app.schedule;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;

public final class WeekendErrorConsumer implements io.reactivex.functions.Consumer {
    public final TimeLimitsWeekendActivity activity;

    public WeekendErrorConsumer(TimeLimitsWeekendActivity timeLimitsWeekendActivity) {
        this.activity = timeLimitsWeekendActivity;
    }

    @Override
    public final void accept(Object obj) {
        TimeLimitsWeekendActivity timeLimitsWeekendActivity = this.activity;
        Throwable th = (Throwable) obj;
        int i = TimeLimitsWeekendActivity.initFlag;
        timeLimitsWeekendActivity.setProgressVisible(false, null);
        timber.log.Timber.w(th);
        // The throwable goes through k0 first, so findByRequest receives k0's result rather than
        // the raw throwable.
        timeLimitsWeekendActivity.findByRequest(b.l.e.x.h.k0(th));
    }
}
