/*
 * Shows the activity's progress indicator as soon as the check-in send is subscribed to, before
 * its result arrives. The Disposable argument is ignored.
 */
package app.checkin.listeners;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

import io.reactivex.functions.Consumer;

public final class CheckInStartedConsumer implements Consumer {
    public final CheckInActivity activity;

    public CheckInStartedConsumer(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.setProgressVisible(true, null);
    }
}
