/*
 * Handles a successful send of reminder state from the list screen by logging it and hiding the
 * progress indicator.
 */
package app.reminders.ui;

public final class SendStateSuccessAction implements io.reactivex.functions.Action {
    public final ReminderListFragment fragment;

    public SendStateSuccessAction(ReminderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        timber.log.Timber.i("Success sending reminder state to server", new Object[0]);
        fragment.setProgressVisible(false);
    }
}
