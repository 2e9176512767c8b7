/*
 * Configures a MaterialDialog with the too-many-reminders message and an OK button with no action.
 */
package app.reminders.ui;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class TooManyRemindersHandler implements x2.o.b.l {
    /**
     * A single shared instance is enough because d only configures the dialog it receives.
     */
    public static final TooManyRemindersHandler INSTANCE = new TooManyRemindersHandler();

    @Override
    public final Object d(Object o) {
        MaterialDialog builder = (MaterialDialog) o;
        builder.message(StringResources.reminders_too_many_reminders_message, null, null);
        builder.positiveButton(StringResources.ok, null, null);
        return builder;
    }
}
