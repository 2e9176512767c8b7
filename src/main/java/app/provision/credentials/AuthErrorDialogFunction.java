/*
 * Configures the MaterialDialog passed to d with a fixed authentication-error title, an
 * invalid-credentials message and an OK button, then returns that same dialog. The class holds no
 * state, so the single INSTANCE can be reused for every call.
 */
package app.provision.credentials;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class AuthErrorDialogFunction implements x2.o.b.l {
    public static final AuthErrorDialogFunction INSTANCE = new AuthErrorDialogFunction();

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.title(StringResources.username_password_provision_auth_error_title, null);
        dialog.message(StringResources.error_invalid_credentials, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
