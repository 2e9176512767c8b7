/*
 * RxJava error consumer that only hides the activity's progress indicator. Unlike ErrorConsumer,
 * it neither logs the throwable nor passes a message to findByRequest.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.functions.Consumer;

public final class HideProgressErrorConsumer implements Consumer<Throwable> {
    public final TimeLimitsActivity activity;

    public HideProgressErrorConsumer(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable e) {
        TimeLimitsActivity activity = this.activity;
        {
            activity.setProgressVisible(false, null);
        }
    }
}
