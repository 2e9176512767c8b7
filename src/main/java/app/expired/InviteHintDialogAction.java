package app.expired;

import app.resources.StringResources;
import b.a.a.d;
import x2.o.b.l;

/**
 * Holds no state and is shared. It passes title, description and ok strings to d, with no
 * callback.
 */
public final class InviteHintDialogAction implements l {
    public static final InviteHintDialogAction instance = new InviteHintDialogAction();

    @Override
    public final Object d(Object param) {
        d dialog = (d) param;
        dialog.m(StringResources.welcome_invite_hint_popup_title, null);
        dialog.f(StringResources.welcome_invite_hint_popup_description, null, null);
        dialog.j(StringResources.ok, null, null);
        return dialog;
    }
}
