/*
 * Replaces the edited reminder's recurrence with one of the picked type and shows the matching
 * text.
 */
package app.reminders.ui;

import com.dallenia.safepath.family.core.data.model.Recurrence;
import com.dallenia.safepath.family.core.data.model.RecurrenceType;
import com.dallenia.safepath.family.core.data.model.Reminder;

import app.ui.util.DeviceUtils;

public final class RecurrenceSelectedListener implements ReminderAddEditFragment.SelectionListener {
    public final ReminderAddEditFragment fragment;

    public RecurrenceSelectedListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(Object recurrence) {
        RecurrenceType recurrenceType = (RecurrenceType) recurrence;
        Reminder reminder = fragment.reminder;
        // A fresh Recurrence is built instead of changing the old one, so only the type is carried
        // over from the choice.
        Recurrence newRecurrence = new Recurrence();
        newRecurrence.setType(recurrenceType);
        reminder.setRecurrence(newRecurrence);
        // The displayed text comes from DeviceUtils.getRecurrenceText for the same type that was
        // stored.
        fragment.binding.editWarningTextView.setText(DeviceUtils.getRecurrenceText(recurrenceType));
    }
}
