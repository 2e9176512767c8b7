/*
 * Function applied to a MaterialDialog that sets the given title and message resources and an OK
 * positive button. It returns the same dialog so the caller can keep configuring it.
 */
package app.pairing.provision;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogConfigurer implements x2.o.b.l {

    public final int titleRes;
    public final int messageRes;

    /**
     * Both values are string resource ids, read only when d runs.
     */
    public DialogConfigurer(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object d(Object obj) {
        final int title = this.titleRes;
        final int message = this.messageRes;
        MaterialDialog dialog = (MaterialDialog) obj;
        dialog.title(title, null);
        dialog.message(message, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
