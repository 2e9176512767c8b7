/*
 * Configures a MaterialDialog that warns about a monthly reminder falling on a late day of the
 * month; confirming it goes on to save the reminder.
 */
package app.reminders.ui;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The interface's single method, d, receives the dialog and returns it after configuring it.
 */
public final class LastDayWarningDialog implements x2.o.b.l {
    public final ReminderAddEditFragment fragment;
    public final int dayOfMonth;

    public LastDayWarningDialog(ReminderAddEditFragment fragment, int dayOfMonth) {
        this.fragment = fragment;
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public final Object d(Object o) {
        MaterialDialog builder = (MaterialDialog) o;
        // The OK button runs ShowListAction, which calls saveReminder, so the warning only informs
        // and does not block the save.
        builder.positiveButton(StringResources.ok, null,
                new ShowListAction(fragment));
        // The chosen day number, for example 31, is inserted into the
        // reminder_last_month_occurrence message.
        builder.message(null, fragment.getString(StringResources.reminder_last_month_occurrence,
                dayOfMonth), null);
        return builder;
    }
}
