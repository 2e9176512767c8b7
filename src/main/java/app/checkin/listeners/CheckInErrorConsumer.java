/*
 * Handles a failed check-in send. It records an error event, hides the progress shown at
 * subscription and gives showError a message derived from the throwable.
 */
package app.checkin.listeners;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import io.reactivex.functions.Consumer;

public final class CheckInErrorConsumer implements Consumer {
    public final CheckInActivity activity;

    public CheckInErrorConsumer(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CheckInActivity checkInActivity = this.activity;
        // subscribe passes a Throwable as the error argument, so this cast holds when the class is
        // used as the error callback.
        Throwable throwable = (Throwable) obj;
        checkInActivity.analytics.trackEvent("CheckInError");
        checkInActivity.setProgressVisible(false, null);
        checkInActivity.showError(b.l.e.x.h.k0(throwable));
    }
}
