/*
 * Stateless shared action, used as the legal dialog's negative-button callback, that dismisses the
 * MaterialDialog it receives and returns null.
 */
package app.expired;

import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogAction implements l {
    public static final DismissDialogAction instance = new DismissDialogAction();

    @Override
    public final Object d(Object param) {
        MaterialDialog dialog = (MaterialDialog) param;
        dialog.dismiss();
        return null;
    }
}
