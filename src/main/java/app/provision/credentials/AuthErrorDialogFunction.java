package app.provision.credentials;

import app.resources.StringResources;

/**
 * Holds no state, so one shared instance serves every call. Sets a fixed auth-error title,
 * invalid-credentials text and OK.
 */
public final class AuthErrorDialogFunction implements x2.o.b.l {
    public static final AuthErrorDialogFunction INSTANCE = new AuthErrorDialogFunction();

    @Override // x2.o.b.l
    public final Object d(Object obj) {
        b.a.a.d dialog = (b.a.a.d) obj;
        dialog.m(StringResources.username_password_provision_auth_error_title, null);
        dialog.f(StringResources.error_invalid_credentials, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
