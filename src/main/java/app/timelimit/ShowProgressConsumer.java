/*
 * Receives a Disposable and ignores it; each call shows the activity's progress indicator. It
 * behaves the same as ShowLoadingConsumer.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer implements Consumer<Disposable> {
    public final TimeLimitsActivity activity;

    public ShowProgressConsumer(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.activity.setProgressVisible(true, null);
    }
}
