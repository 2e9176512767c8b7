/*
 * Dialog-button callback that saves the reminder being edited.
 */
package app.reminders.ui;

public final class ShowListAction implements x2.o.b.l {
    public final ReminderAddEditFragment fragment;

    public ShowListAction(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object d(Object builder) {
        // The dialog argument is not used, and null is returned.
        fragment.saveReminder();
        return null;
    }
}
