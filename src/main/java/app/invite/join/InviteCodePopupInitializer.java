/*
 * Stateless function object passed to BaseFragmentListener.transform; it sets the invite-code hint
 * title, description and an OK button on the given MaterialDialog and returns that same dialog.
 */
package app.invite.join;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;

public final class InviteCodePopupInitializer implements x2.o.b.l {
    public static final InviteCodePopupInitializer instance = new InviteCodePopupInitializer();

    @Override
    public Object d(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        int flags = JoinInviteCodeFragment.DEFAULT_VALUE;
        dialog.title(StringResources.join_invite_code_popup_title, null);
        dialog.message(StringResources.join_invite_hint_popup_description, null, null);
        dialog.positiveButton(StringResources.ok, null, null);
        return dialog;
    }
}
