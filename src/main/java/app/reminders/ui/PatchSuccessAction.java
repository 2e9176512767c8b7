/*
 * Runs after a reminder update succeeds: it hides progress and leaves the edit screen.
 */
package app.reminders.ui;

public final class PatchSuccessAction implements io.reactivex.functions.Action {
    public final ReminderAddEditFragment fragment;

    public PatchSuccessAction(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        timber.log.Timber.d("Success patching reminders", new Object[0]);
        fragment.setProgressVisible(false);
        // getFragmentManager() can return null when the fragment is no longer attached, and then
        // the back stack is left untouched.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
