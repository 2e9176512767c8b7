package app.timelimit;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.functions.Consumer;

/**
 * On stream failure it hides progress, hands the throwable to Timber.w, then passes the message
 * DateFormatter derives from it to findByRequest.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final TimeLimitsActivity activity;

    public ErrorConsumer(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable e) {
        TimeLimitsActivity activity = this.activity;
        {
            int i = TimeLimitsActivity.ZERO;
            activity.setProgressVisible(false, null);
            timber.log.Timber.w(e);
            activity.findByRequest(DateFormatter.fromThrowable(e));
        }
    }
}
