package app.chat.conversation;

import app.resources.StringResources;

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
        final b.a.a.d dialog = (b.a.a.d) o;
        dialog.f(null, dialogText, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
