package app.reminders.ui;

import app.resources.StringResources;

public final class LastDayWarningDialog implements x2.o.b.l {
    public final ReminderAddEditFragment fragment;
    public final int dayOfMonth;

    public LastDayWarningDialog(ReminderAddEditFragment fragment, int dayOfMonth) {
        this.fragment = fragment;
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public final Object d(Object o) {
        b.a.a.d builder = (b.a.a.d) o;
        // OK runs ShowListAction, which saves the reminder. dayOfMonth, for example 31, is
        // formatted into the message.
        builder.j(StringResources.ok, null,
                new ShowListAction(fragment));
        builder.f(null, fragment.getString(StringResources.reminder_last_month_occurrence,
                dayOfMonth), null);
        return builder;
    }
}
