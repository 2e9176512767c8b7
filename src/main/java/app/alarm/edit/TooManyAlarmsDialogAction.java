/*
 * Fills a MaterialDialog with the too-many-alarms message and an OK button, then returns the same
 * dialog. AddAlarmClickListener passes the shared instance to its listener's transform.
 */
package app.alarm.edit;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class TooManyAlarmsDialogAction implements x2.o.b.l {
    public static final TooManyAlarmsDialogAction INSTANCE = new TooManyAlarmsDialogAction();

    @Override
    public final Object d(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.message(StringResources.alarms_too_many_alarms_message, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
