package app.reminders.ui;

public final class PatchSuccessAction implements u2.d.e0.a {
    public final ReminderAddEditFragment fragment;

    public PatchSuccessAction(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        timber.log.Timber.d("Success patching reminders", new Object[0]);
        fragment.setProgressVisible(false);
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
