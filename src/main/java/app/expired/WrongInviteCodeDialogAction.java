/*
 * Stateless shared dialog setup that gives a MaterialDialog the wrong invite code validation
 * message and an OK button with no callback, then returns the same dialog. It sets no title.
 */
package app.expired;

import app.resources.StringResources;
import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

public final class WrongInviteCodeDialogAction implements l {
    public static final WrongInviteCodeDialogAction instance = new WrongInviteCodeDialogAction();

    @Override
    public final Object d(Object param) {
        MaterialDialog dialog = (MaterialDialog) param;
        dialog.message(StringResources.invitation_code_validation_wrong_code, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
