/*
 * Configures a MaterialDialog received as a plain Object: d sets the stored text as the message,
 * adds an OK positive button with no click callback, and returns the same dialog.
 */
package app.chat.conversation;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Simple dialog setup function: message text and an OK button
 */
public final class DialogSetupFunction implements x2.o.b.l {
    public final String dialogText;

    public DialogSetupFunction(String dialogText) {
        this.dialogText = dialogText;
    }

    @Override
    public Object d(Object o) {
        // An argument that is not a MaterialDialog makes this cast throw ClassCastException.
        final MaterialDialog dialog = (MaterialDialog) o;
        dialog.message(null, dialogText, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
