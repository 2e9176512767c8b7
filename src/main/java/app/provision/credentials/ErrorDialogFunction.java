/*
 * Fills a MaterialDialog with a pairing-error title, the message text given at construction and an
 * OK button, then returns the same dialog. The body is a runtime string, so it goes in message's
 * second argument and the resource slot stays null.
 */
package app.provision.credentials;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ErrorDialogFunction implements x2.o.b.l {
    public final String message;

    public ErrorDialogFunction(String str) {
        this.message = str;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.title(StringResources.username_password_provision_pairing_error_title, null);
        dialog.message(null, this.message, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
