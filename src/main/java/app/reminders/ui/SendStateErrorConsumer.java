/*
 * Handles a failed send of reminder state from the list screen: it logs the failure, hides
 * progress and passes the error through b.l.e.x.h.k0 to fragment.findItem.
 */
package app.reminders.ui;

public final class SendStateErrorConsumer implements io.reactivex.functions.Consumer {
    public final ReminderListFragment fragment;

    public SendStateErrorConsumer(ReminderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.i("Error sending reminder state to server", new Object[0]);
        // Progress is hidden before the error is shown, so the indicator does not stay visible.
        fragment.setProgressVisible(false);
        fragment.findItem(b.l.e.x.h.k0(throwable));
    }
}
