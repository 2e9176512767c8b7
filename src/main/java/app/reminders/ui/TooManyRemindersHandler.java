package app.reminders.ui;

import app.resources.StringResources;

public final class TooManyRemindersHandler implements x2.o.b.l {
    public static final TooManyRemindersHandler INSTANCE = new TooManyRemindersHandler();

    @Override
    public final Object d(Object o) {
        b.a.a.d builder = (b.a.a.d) o;
        builder.f(StringResources.reminders_too_many_reminders_message, null, null);
        builder.j(StringResources.ok, null, null);
        return builder;
    }
}
