/*
 * Click handler for the email-contacts icon; it starts the same contacts-permission flow as the
 * phone icon.
 */
package app.invite.join;

import android.view.View;

public final class OpenContactsEmailClickListener implements View.OnClickListener {
    public final InviteCodeFragment fragment;

    public OpenContactsEmailClickListener(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestContactsPermission();
    }
}
