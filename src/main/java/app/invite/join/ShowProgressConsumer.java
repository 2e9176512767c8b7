/*
 * Runs when the send-invitation request is subscribed, through doOnSubscribe in
 * SendInviteClickListener, and shows the fragment's progress indicator until InviteSuccessConsumer
 * or InviteFailureConsumer hides it.
 */
package app.invite.join;

import app.base.BaseFragment;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer {
    public final InviteCodeFragment fragment;

    public ShowProgressConsumer(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseFragment baseFragment = this.fragment;
        baseFragment.setProgressVisible(true);
    }
}
