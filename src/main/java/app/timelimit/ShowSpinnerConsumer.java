/*
 * Same effect as ShowLoadingConsumer, but it takes the reactive-streams Subscription that Flowable
 * streams hand over; it neither requests from nor cancels that subscription.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public final class ShowSpinnerConsumer implements Consumer<Subscription> {
    public final TimeLimitsActivity activity;

    public ShowSpinnerConsumer(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Subscription subscription) {
        this.activity.setProgressVisible(true, null);
    }
}
