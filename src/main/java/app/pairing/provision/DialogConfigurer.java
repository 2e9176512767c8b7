package app.pairing.provision;

import app.resources.StringResources;

/**
 * Applies the stored title and message resource ids plus StringResources.ok to the dialog, and
 * returns the same instance.
 */
public final class DialogConfigurer implements x2.o.b.l {

    public final int titleRes;
    public final int messageRes;

    public DialogConfigurer(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object d(Object obj) {
        final int title = this.titleRes;
        final int message = this.messageRes;
        b.a.a.d dialog = (b.a.a.d) obj;
        dialog.m(title, null);
        dialog.f(message, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
