/*
 * Receives the contacts-permission result that InviteCodeFragment.requestContactsPermission
 * subscribes to; on a grant it launches, for a result, the activity class obtained from a0, and a
 * denial does nothing.
 */
package app.invite.join;

import app.resources.StringResources;

public final class ContactsPermissionConsumer implements io.reactivex.functions.Consumer {
    public final InviteCodeFragment fragment;

    public ContactsPermissionConsumer(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void accept(Object obj) {
        InviteCodeFragment fragment = this.fragment;
        Boolean granted = (Boolean) obj;
        // Only a true result continues; false leaves the form as it is.
        if (granted) {
            int grantedFlow = StringResources.ContactsPermissionGrantedFlow;
            // A detached fragment has no context to launch from, so the click is dropped.
            if (fragment.getContext() != null) {
                // Request code 8 is handled in InviteCodeFragment.onActivityResult.
                fragment.launchActivity(b.l.e.x.h.a0(fragment.getContext(), grantedFlow).asSubclass(s2.b.k.f.class), null, -1, 8);
            }
        }
    }
}
