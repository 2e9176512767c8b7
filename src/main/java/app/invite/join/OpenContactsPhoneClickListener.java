/*
 * Click handler for the phone-contacts icon; it runs requestContactsPermission, and the picked
 * contact later fills both phone and email.
 */
package app.invite.join;

import android.view.View;

public final class OpenContactsPhoneClickListener implements View.OnClickListener {
    public final InviteCodeFragment fragment;

    public OpenContactsPhoneClickListener(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestContactsPermission();
    }
}
