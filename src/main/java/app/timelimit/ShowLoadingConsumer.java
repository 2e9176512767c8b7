/*
 * Receives a Disposable and ignores it; each call shows the activity's progress indicator. Other
 * classes in this package hide it again on error or completion.
 */
package app.timelimit;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer implements Consumer<Disposable> {
    public final TimeLimitsActivity activity;

    public ShowLoadingConsumer(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.activity.setProgressVisible(true, null);
    }
}
