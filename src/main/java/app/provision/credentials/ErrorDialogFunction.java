package app.provision.credentials;

import app.resources.StringResources;

public final class ErrorDialogFunction implements x2.o.b.l {
    public final String message;

    public ErrorDialogFunction(String str) {
        this.message = str;
    }

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        // Fills the dialog with the pairing error title, the given message and an OK button.
        b.a.a.d dialog = (b.a.a.d) obj;
        dialog.m(StringResources.username_password_provision_pairing_error_title, null);
        dialog.f(null, this.message, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
