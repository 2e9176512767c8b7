package app.expired;

import app.resources.StringResources;
import b.a.a.d;
import x2.o.b.l;

/**
 * Holds no state and is shared. It passes the wrong-code message and the ok string, with no
 * callback.
 */
public final class WrongInviteCodeDialogAction implements l {
    public static final WrongInviteCodeDialogAction instance = new WrongInviteCodeDialogAction();

    @Override
    public final Object d(Object param) {
        d dialog = (d) param;
        dialog.f(StringResources.invitation_code_validation_wrong_code, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
