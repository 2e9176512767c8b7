package app.alarm.edit;

import app.resources.StringResources;

/**
 * Sets up the limit dialog with its message and an OK button. It holds no state, so one instance
 * is shared.
 */
public final class TooManyAlarmsDialogAction implements x2.o.b.l {
    public static final TooManyAlarmsDialogAction INSTANCE = new TooManyAlarmsDialogAction();

    @Override
    public final Object d(Object obj) {
        b.a.a.d dialog = (b.a.a.d) obj;
        dialog.f(StringResources.alarms_too_many_alarms_message, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
