package app.expired;

import app.resources.StringResources;
import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state and is shared. It passes title, description and ok strings to MaterialDialog, with no
 * callback.
 */
public final class InviteHintDialogAction implements l {
    public static final InviteHintDialogAction instance = new InviteHintDialogAction();

    @Override
    public final Object d(Object param) {
        MaterialDialog dialog = (MaterialDialog) param;
        dialog.title(StringResources.welcome_invite_hint_popup_title, null);
        dialog.message(StringResources.welcome_invite_hint_popup_description, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
